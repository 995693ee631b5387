/*
 * Draws a filled triangle pointing up, down, left or right across the whole view bounds. The
 * direction comes from the tri_direction XML attribute or from setDirection. The fill colour comes
 * from the view's plain colour background, which is then cleared so only the triangle shows;
 * setColor can change the colour later.
 */
package cn.com.valsavel.ui.popup;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.ColorInt;

import cn.com.aienglish.aienglish.R;

public class TriangleView extends View {

    public TriangleView(Context context) {
        super(context);
        init(context , null);
    }

    public TriangleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context , attrs);
    }

    public TriangleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context , attrs);
    }

    Direction mDirection ;

    Paint mPaint ;

    private void init(Context context, AttributeSet attrs) {
        if(attrs != null){
            TypedArray ta = context.obtainStyledAttributes(attrs , R.styleable.TriangleView);
            // Uses 0 when the attribute is absent; Direction.valueOf maps the integer to a
            // direction.
            mDirection = Direction.valueOf(ta.getInteger(R.styleable.TriangleView_tri_direction , 0));
            ta.recycle();
        }

        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setStyle(Paint.Style.FILL);

        // Without a ColorDrawable background the paint keeps its default black until setColor is
        // called.
        Drawable drawable = getBackground();
        if(drawable instanceof ColorDrawable){
            ColorDrawable colorDrawable = (ColorDrawable) drawable;
            mPaint.setColor(colorDrawable.getColor());
        }
        setBackgroundColor(Color.TRANSPARENT);
    }

    public void setColor(@ColorInt int color){
        mPaint.setColor(color);
        invalidate();
    }

    /**
     * Only stores the value; onDraw reads it on the next draw pass.
     */
    public void setDirection(Direction direction){
        mDirection = direction;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // A view created from code with no direction set draws an upward triangle.
        if(mDirection == null){
            mDirection = Direction.UP;
        }
        // w holds the height. For a 20x10 view pointing UP, the path runs from the apex (10,0) to
        // the base corners (0,10) and (20,10).
        int w = getMeasuredHeight();
        int width = getMeasuredWidth();
        Path path = new Path();
        if(mDirection == Direction.UP){
            path.moveTo(width / 2 , 0);
            path.lineTo(0 , w );
            path.lineTo(width , w);
        }else if(mDirection == Direction.DOWN){
            path.moveTo(0 , 0);
            path.lineTo(width / 2 , w );
            path.lineTo(width , 0);
        }else if(mDirection == Direction.LEFT){
            path.moveTo(0 , w / 2);
            path.lineTo(width , 0 );
            path.lineTo(width , w);
        }else if(mDirection == Direction.RIGHT){
            path.moveTo(0 , 0);
            path.lineTo(0 , w );
            path.lineTo(width , w/2);
        }
        path.close();
        canvas.drawPath(path , mPaint);
    }
}
