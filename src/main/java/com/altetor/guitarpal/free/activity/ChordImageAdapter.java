/*
 * Feeds a grid with one ImageView per chord image resource id in imageIds. That array starts as
 * ChordsScreen.majorImages and can be swapped with setImageIds. A view passed back by the grid is
 * reused, and the position serves as both item and id.
 */
package com.altetor.guitarpal.free.activity;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

public class ChordImageAdapter extends BaseAdapter {
	
	final ChordsScreen screen;
	
    private Context context;
    Integer[] imageIds = ChordsScreen.majorImages;
    
    public ChordImageAdapter(ChordsScreen screen, Context c) {
    	this.screen = screen;
        context = c;
    }

    public int getCount() {
        return imageIds.length;
    }

    public Object getItem(int position) {
        return position;
    }

    public long getItemId(int position) {
        return position;
    }

    // Create a new ImageView for each item referenced by the Adapter
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageView imageView;
        
        // A new view gets a fixed 90 by 99 dip size converted to pixels, is cropped to fill it and
        // has no padding. A reused view keeps these settings and only changes its image.
        if (convertView == null) {
            imageView = new ImageView(context);
            int desiredWidth = ChordsScreen.dipToPixels(context, 90);
            int desiredHeight = ChordsScreen.dipToPixels(context, 99);
            
            imageView.setLayoutParams(new AbsListView.LayoutParams(
            		desiredWidth, desiredHeight));
            imageView.setAdjustViewBounds(false);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageView.setPadding(0, 0, 0, 0);
            
        } else {
            imageView = (ImageView) convertView;
        }

        imageView.setImageResource(imageIds[position]);
        return imageView;
    }
    
    /**
     * getCount and getView read whichever array was set last.
     */
    public void setImageIds(Integer[] images){
    	imageIds = images;
    }
}
