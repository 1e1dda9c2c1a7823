/*
 * Text-only button built on Button2's geometry: the box is a fixed 550 by 150 centered on the
 * given point, and the style string picks one of three paints.
 */
package com.mimenia.mazegame.view;

import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;

import com.mimenia.mazegame.framework.Graphics;
import com.mimenia.mazegame.framework.TouchEvent;

public class TextButton extends Button2 {
	Paint paint;
	String text;
	String style;
	
	public TextButton(int x, int y, String text, String style) {
		// Scale 0 keeps the hit box at the raw size; the empty sprite name and null cache are not
		// read, because draw is overridden to draw text.
		super(x, y, 550, 150, 0, "");
		assets = null;
		
		this.style = style;
		this.text = text;
		paint = new Paint();
		
		if(style.equals("stroke_gradient")) {
			paint.setTextSize(100f);
			paint.setTextAlign(Paint.Align.CENTER);
			paint.setAntiAlias(true);
			// The gradient is built from originY, so its bands depend on where the button sits.
			paint.setShader(new LinearGradient(0, 0, 0, originY + 20, Color.BLACK, Color.rgb(210, 100, 0), Shader.TileMode.CLAMP));
			paint.setStyle(Paint.Style.STROKE);
			paint.setStrokeWidth(8);
		} else if(style.equals("stroke_gradient_invert")) {
			paint.setTextSize(130f);
			paint.setTextAlign(Paint.Align.CENTER);
			paint.setAntiAlias(true);
			paint.setShader(new LinearGradient(0, originY - 100, 100, originY + 100, Color.WHITE, Color.BLACK, Shader.TileMode.MIRROR));
			paint.setStyle(Paint.Style.STROKE);
			paint.setStrokeWidth(10);
		} else {
			paint.setTextSize(30f);
			paint.setTextAlign(Paint.Align.CENTER);
			paint.setAntiAlias(true);
			paint.setColor(Color.BLACK);
		}
	}

	@Override
	public boolean tryPress(TouchEvent event) {
		if(event.x > left && event.x < left+width &&
				event.y > top && event.y < top+height)
			return true;
		return false;
	}

	@Override
	public void update(float deltaTime) {

	}

	@Override
	public void draw(Graphics g, float deltaTime) {		
		g.drawText(text, originX, originY, paint);
	}

	//Setters
	public void setText(String text) {
		this.text = text;
	}
}
