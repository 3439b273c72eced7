/*
 * The indicator of the loading overlay: a turning arc while loading, then a tick when the load
 * succeeded or a cross when it failed.
 */
package app.sdk.core.widget.loading.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class LoadingStatusView extends View {
    public enum Status {
        Loading, LoadSuccess, LoadFail
    }

    public Status status = Status.Loading;
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public float angle;

    public LoadingStatusView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.WHITE);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(4 * context.getResources().getDisplayMetrics().density);
    }

    public Status getStatus() {
        return status;
    }

    public void setStatus(Status status) {
        this.status = status;
    }

    public void showLoadSuccess() {
        status = Status.LoadSuccess;
        invalidate();
    }

    public void showLoadFail() {
        status = Status.LoadFail;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth(), h = getHeight(), pad = paint.getStrokeWidth();
        if (status == Status.Loading) {
            canvas.drawArc(new RectF(pad, pad, w - pad, h - pad), angle, 270, false, paint);
            angle = (angle + 10) % 360;
            postInvalidateDelayed(16);
        } else if (status == Status.LoadSuccess) {
            canvas.drawLine(w * 0.2f, h * 0.5f, w * 0.45f, h * 0.75f, paint);
            canvas.drawLine(w * 0.45f, h * 0.75f, w * 0.8f, h * 0.3f, paint);
        } else {
            canvas.drawLine(w * 0.25f, h * 0.25f, w * 0.75f, h * 0.75f, paint);
            canvas.drawLine(w * 0.75f, h * 0.25f, w * 0.25f, h * 0.75f, paint);
        }
    }
}
