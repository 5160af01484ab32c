package com.altetor.guitarpal.free.activity;

import android.content.Intent;

import com.altetor.common.android.util.Logger;

class SplashTimerThread extends Thread{
	
	final SplashScreen splash;
	
	SplashTimerThread(SplashScreen splash){
		this.splash = splash;
	}
	
	public void run(){
		boolean waiting = true;
		//as multiples of 100ms
		int waitedMillis = 0;
		
		try {
			//Wait for 100ms
			while(waiting){
				// Polls every 100 ms; the waited time counts on after a touch.
				Thread.sleep(100);
				waitedMillis += 100;
				
				//Keep looping if the skip can be applied and enffect is too short
				if(splash.canSkipSplash && waitedMillis < splash.splashDelayMillis){
					continue;
				}else if(splash.proUnlocked){
					Logger.log(SplashScreen.tag, "Could receive information about PRO status");
					waiting = false;
				}else{
					// Without pro status, gives up after a little over 5 seconds of waiting.
					if(waitedMillis > 5000){
						Logger.log(SplashScreen.tag, "Could NOT receive information about PRO status");
						waiting = false;
					}
				}				
			}
		} catch (InterruptedException e) {
			e.printStackTrace();
		}finally{
			// Runs even after an interruption, so the splash always closes and the root screen
			// opens.
			splash.finish();
			
			//Forward the call
			Intent nextActivity = new Intent(splash.activity,
		    		RootScreen.class);
				
			splash.startActivity(nextActivity);
		}
	}
}
