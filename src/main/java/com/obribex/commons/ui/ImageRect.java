/*
 * Computes where an ImageView's drawable is drawn, in view coordinates, from the view's image
 * matrix; a null view leaves the rectangle at zero.
 */
package com.obribex.commons.ui;

import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.RectF;
import android.widget.ImageView;

public class ImageRect {
        private RectF rect=new RectF();

        public ImageRect(ImageView iv){
                if(iv!=null){
                        Rect rect1 = iv.getDrawable().getBounds();
                        Matrix matrix = iv.getImageMatrix();
                        float[] values = new float[9];
                        matrix.getValues(values);
                        // Entries 2 and 5 are the x and y translation. The bounds size times
                        // values[0], the x scale, gives both width and height: a 100x50 drawable
                        // at scale 2, offset (10,20), yields (10,20,210,120).
                        rect.left=values[2];
                        rect.top=values[5];
                        rect.right=rect.left+rect1.width()*values[0];
                        rect.bottom=rect.top+rect1.height()*values[0];
                }
        }

        public RectF  getImageRect(){
                return rect;
        }





}
