package marker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

/**
 * A round colour marker of a given size, centred in the view (the title row's mark).
 */
public final class MarkerView extends View {
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public int size;

    public MarkerView(Context context) {
        super(context);
        paint.setColor(0xFF03B8E5);
    }

    public final void setSize(int size) {
        this.size = size;
        setMinimumWidth(size);
        setMinimumHeight(size);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float radius = Math.min(size, Math.min(getWidth(), getHeight())) / 2f;
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, radius, paint);
    }
}
