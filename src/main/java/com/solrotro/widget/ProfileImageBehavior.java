/*
 * Moves and resizes an ImageView inside a CoordinatorLayout as the view with id flexible_toolbar
 * moves vertically. On the first dependency changes it caches the image's starting size and
 * position and the toolbar's starting Y. On every later change it compares the toolbar's current Y
 * to that start. Above a threshold ratio the image keeps its full size and only slides vertically.
 * Below it, the image shrinks toward minImageSize and drifts to the toolbar's horizontal center.
 */
package com.solrotro.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.solrotro.cepsubesi.R;


public class ProfileImageBehavior extends CoordinatorLayout.Behavior {

    private float marginTop;
    private float marginEnd;
    private float marginBottom;
    private float marginStart;
    private float minImageSize;
    private int baseY;
    private int targetX;
    private int targetY;
    private int dependencyCenterX;
    private float dependencyStartY;
    private float ratioLimit;
    private float spacingNormal;
    private int imageSize;
    private Context context;
    private float imageWidth;

    public ProfileImageBehavior(Context context, AttributeSet attributeSet) {
        this.context = context;

        if (null != attributeSet) {
            // Attributes are read by index within the styleable; index 0 gives minImageSize, the
            // smallest size the image shrinks to.
            TypedArray a = context.obtainStyledAttributes(attributeSet, R.styleable.ProfileImageBehavior);
            marginTop = a.getDimension(1, 0.0f);
            marginEnd = a.getDimension(4, 0.0f);
            marginBottom = a.getDimension(3, 0.0f);
            marginStart = a.getDimension(2, 0.0f);
            minImageSize = a.getDimension(0, 0.0f);
            a.recycle();
        }
        imageWidth = context.getResources().getDimension(R.dimen.image_width);
        spacingNormal = context.getResources().getDimension(R.dimen.spacing_normal);
    }

    @Override
    public boolean layoutDependsOn(CoordinatorLayout coordinatorLayout, View child, View dependency) {
        return dependency.getId() == R.id.flexible_toolbar;
    }

    @Override
    public boolean onDependentViewChanged(CoordinatorLayout parent, View child, View dependency) {
        ImageView imageView = (ImageView) child;

        /* Calculating Values*/

        // Calculate size and x, y values when imageView is on initial position below of toolbar
        if (targetY == 0) {
            targetY = (int) (dependency.getY() - imageView.getHeight());
        }
        if (baseY == 0) {
            baseY = 0;
        }
        if (imageSize == 0) {
            imageSize = imageView.getHeight();
        }
        if (targetX == 0) {
            targetX = (int) (imageView.getX() + imageView.getWidth() / 2);
        }

        // Horizontal center of the dependency
        if (dependencyCenterX == 0) {
            dependencyCenterX = dependency.getWidth() / 2;
        }

        // Calculate initial position of dependency's Y value
        if (dependencyStartY == 0) {
            dependencyStartY = dependency.getY();
        }

        // Calculate scale ratio limit for image size changing
        if (ratioLimit == 0) {
            // Example: image height 100, minImageSize 40 and targetY 300 give ratioLimit = 60 /
            // (300 × 1.5) ≈ 0.133.
            ratioLimit = (imageView.getHeight() - minImageSize) / ((targetY - baseY) * 1.5f);
        }

        float dependencyCurrentY = dependency.getY();

        // ratio is 1 while the toolbar is at its starting Y and falls toward 0 as it moves up.
        float ratio = dependencyCurrentY / ((int) dependencyStartY);

        if (ratio < ratioLimit) {
            // Maps ratio running from ratioLimit down to 0 onto 0 up to 1. Continuing the example,
            // a toolbar at Y 20 from a start of 400 gives ratio 0.05, ratioZeroToOne ≈ 0.625 and a
            // size of 100 − 60 × 0.625 = 62.5, truncated to 62.
            float ratioZeroToOne = (ratioLimit - ratio) / ratioLimit;

            float deltaX = targetX - dependencyCenterX;
            float velocityX = deltaX * ratioZeroToOne + (imageView.getHeight()/2);

            float deltaY = targetY - baseY;
            float velocityY = deltaY * (1 - ratio) + (imageView.getHeight()/2);

            float sizeRatio = (imageSize - minImageSize) * ratioZeroToOne;

            // At ratioZeroToOne 0 the left edge sits half a height left of targetX; at 1 it sits
            // half a height left of the toolbar's center, which centers a square image there.
            imageView.setX(targetX - velocityX);
            imageView.setY(targetY - velocityY);

            CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) imageView.getLayoutParams();
            params.width = (int) (imageSize - sizeRatio);
            params.height = (int) (imageSize - sizeRatio);
            imageView.setLayoutParams(params);
        } else {
            float deltaY = targetY - baseY;
            // With a start Y of 400 and targetY 300, ratio 1 puts the image top at 300 − 50 = 250,
            // and ratio 0.5 puts it at 300 − (150 + 50) = 100.
            float velocityY = deltaY * (1 - ratio) + imageSize / 2;
            imageView.setX(targetX - imageView.getWidth() / 2);
            imageView.setY(targetY - velocityY);

            CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) imageView.getLayoutParams();
            params.width = imageSize;
            params.height = imageSize;
            imageView.setLayoutParams(params);
        }

        // Returning true tells CoordinatorLayout that the child's size or position changed.
        return true;
    }
}
