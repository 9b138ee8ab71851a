/*
 * Holds the properties shared by h_2 drawables as a Drawable.ConstantState, and newDrawable builds
 * an h_2 from this state. Two constructors exist: one copies another state, the other starts from
 * defaults around a given shape model. The copy shares color lists and the shape model by
 * reference but gives padding its own Rect.
 */
package app.auth;

import android.content.res.ColorStateList;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

public class ShapeDrawableState extends Drawable.ConstantState {
    public k_2 shapeModel;
    public v7.a_2 shapeOverlay;
    public Paint.Style drawStyle;
    public float cornerRadius;
    public ColorStateList fillColor;
    public ColorStateList strokeColor;
    public ColorStateList tintList;
    public PorterDuff.Mode tintMode;
    public ColorStateList strokeTintList;
    public int alpha;
    public float strokeScale;
    public Rect padding;
    public int paddingLeft;
    public boolean mutated;
    public float scaleY;
    public float offsetX;
    public float offsetY;
    public float elevation;
    public int paddingTop;
    public int paddingRight;
    public int paddingBottom;

    @Override
    public final int getChangingConfigurations() {
        // Reports no configuration changes that would require a new drawable.
        return 0;
    }

    @Override
    public Drawable newDrawable() {
        // The new drawable is bound to this state instance, and its field p is set to true before
        // returning.
        h_2 drawable = new h_2(this);
        drawable.p = true;
        return drawable;
    }

    /**
     * Sets the defaults first, then overwrites every field from the source state. The padding Rect
     * is duplicated so the two states never share it, and it stays null when the source has none;
     * shapeModel, shapeOverlay and the color lists point at the same objects as the source.
     */
    public ShapeDrawableState(ShapeDrawableState state) {
        this.fillColor = null;
        this.strokeColor = null;
        this.tintList = null;
        this.strokeTintList = null;
        this.tintMode = PorterDuff.Mode.SRC_IN;
        this.padding = null;
        this.strokeScale = 1.0f;
        this.scaleY = 1.0f;
        this.alpha = 255;
        this.offsetX = 0.0f;
        this.offsetY = 0.0f;
        this.elevation = 0.0f;
        this.paddingLeft = 0;
        this.paddingTop = 0;
        this.paddingRight = 0;
        this.paddingBottom = 0;
        this.mutated = false;
        this.drawStyle = Paint.Style.FILL_AND_STROKE;
        this.shapeModel = state.shapeModel;
        this.shapeOverlay = state.shapeOverlay;
        this.cornerRadius = state.cornerRadius;
        this.fillColor = state.fillColor;
        this.strokeColor = state.strokeColor;
        this.tintMode = state.tintMode;
        this.strokeTintList = state.strokeTintList;
        this.alpha = state.alpha;
        this.strokeScale = state.strokeScale;
        this.paddingRight = state.paddingRight;
        this.paddingLeft = state.paddingLeft;
        this.mutated = state.mutated;
        this.scaleY = state.scaleY;
        this.offsetX = state.offsetX;
        this.offsetY = state.offsetY;
        this.elevation = state.elevation;
        this.paddingTop = state.paddingTop;
        this.paddingBottom = state.paddingBottom;
        this.tintList = state.tintList;
        this.drawStyle = state.drawStyle;
        if (state.padding != null) {
            this.padding = new Rect(state.padding);
        }
    }

    /**
     * Uses defaults: tint mode SRC_IN, alpha 255, both scales 1, offsets, elevation and paddings
     * 0, style FILL_AND_STROKE, no colors, no overlay, and a null padding Rect.
     */
    public ShapeDrawableState(k_2 shapeModel) {
        this.fillColor = null;
        this.strokeColor = null;
        this.tintList = null;
        this.strokeTintList = null;
        this.tintMode = PorterDuff.Mode.SRC_IN;
        this.padding = null;
        this.strokeScale = 1.0f;
        this.scaleY = 1.0f;
        this.alpha = 255;
        this.offsetX = 0.0f;
        this.offsetY = 0.0f;
        this.elevation = 0.0f;
        this.paddingLeft = 0;
        this.paddingTop = 0;
        this.paddingRight = 0;
        this.paddingBottom = 0;
        this.mutated = false;
        this.drawStyle = Paint.Style.FILL_AND_STROKE;
        this.shapeModel = shapeModel;
        this.shapeOverlay = null;
    }
}
