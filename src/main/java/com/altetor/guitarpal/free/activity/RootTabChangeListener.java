/*
 * Each tab change that lands on tab 1 raises the RootScreen chord click count by one, wrapping to
 * 0 once it would pass 20, so a count of 20 becomes 0.
 */
package com.altetor.guitarpal.free.activity;

import android.widget.TabHost;

class RootTabChangeListener implements TabHost.OnTabChangeListener{

	final RootScreen screen;

	RootTabChangeListener(RootScreen screen){
		this.screen = screen;
	}

	@Override
	public void onTabChanged(String tabId) {

		if(screen.tabHost.getCurrentTab() == 1){
			int currentCount = screen.getChordClickCount()+1;

			if(currentCount > 20){
				currentCount = 0;
			}

			//Update the count
			screen.setChordClickCount(currentCount);
		}
	}
}
