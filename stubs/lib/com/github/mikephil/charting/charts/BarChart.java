// Stand-in for MPAndroidChart's BarChart (not served): a View that draws the bars of its data sets, their
// values, the axis labels and a legend on a Canvas. No borders, bar shadows, grid or touch gestures.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

import java.util.List;

public class BarChart extends View {
    private final Description mDescription = new Description();
    private final Legend mLegend = new Legend();
    private final XAxis mXAxis = new XAxis();
    private final YAxis mAxisLeft = new YAxis();
    private final YAxis mAxisRight = new YAxis();
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private BarData mData;

    public BarChart(Context context) { super(context); }
    public BarChart(Context context, AttributeSet attrs) { super(context, attrs); }

    public Description getDescription() { return mDescription; }
    public Legend getLegend() { return mLegend; }
    public XAxis getXAxis() { return mXAxis; }
    public YAxis getAxisLeft() { return mAxisLeft; }
    public YAxis getAxisRight() { return mAxisRight; }
    public BarData getData() { return mData; }
    public BarData getBarData() { return mData; }
    public void setData(BarData data) { mData = data; invalidate(); }

    // Borders, shadows, grid background, zoom and touch are never drawn or handled by this stand-in.
    public void setDrawBorders(boolean enabled) { }
    public void setDrawBarShadow(boolean enabled) { }
    public void setPinchZoom(boolean enabled) { }
    public void setDrawGridBackground(boolean enabled) { }
    public void setScaleEnabled(boolean enabled) { }
    public void setTouchEnabled(boolean enabled) { }

    public void notifyDataSetChanged() {
        if (mData != null) mData.notifyDataChanged();
        invalidate();
    }

    /** Places the i-th bar of every set side by side in the i-th group; groups start at fromX, one after another. */
    public void groupBars(float fromX, float groupSpace, float barSpace) {
        List<IBarDataSet> sets = mData.getDataSets();
        float step = mData.getBarWidth() + barSpace;
        float groupWidth = groupSpace + sets.size() * step;
        for (int j = 0; j < sets.size(); j++) {
            List<BarEntry> values = sets.get(j).getValues();
            for (int i = 0; i < values.size(); i++) {
                values.get(i).setX(fromX + i * groupWidth + groupSpace / 2 + j * step + step / 2);
            }
        }
        notifyDataSetChanged();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mData == null) return;
        float dp = getResources().getDisplayMetrics().density;
        List<IBarDataSet> sets = mData.getDataSets();
        float legendHeight = mLegend.isEnabled() ? 16 * dp : 0;
        float left = mAxisLeft.isEnabled() ? 32 * dp : 8 * dp;
        float top = 8 * dp, right = getWidth() - 8 * dp;
        float bottom = getHeight() - (mXAxis.getTextSize() + 6) * dp - legendHeight;
        float xMin = mXAxis.getAxisMinimum(), xMax = mXAxis.getAxisMaximum();
        // The x range is only what was set on the x axis (0 to 0 until then), so without it
        // nothing is drawn; MPAndroidChart fits the range to the data instead.
        if (right <= left || bottom <= top || xMax <= xMin) return;
        // The y range starts at the set minimum, 0 by default, not the data's; a peak of 8 with a
        // space top of 10 ends it at 8 × 1.1 = 8.8.
        float yMin = mAxisLeft.getAxisMinimum();
        float yMax = yMin + Math.max(mData.getYMax() - yMin, 1f) * (1 + mAxisLeft.getSpaceTop() / 100f);
        float sx = (right - left) / (xMax - xMin), sy = (bottom - top) / (yMax - yMin);
        float half = mData.getBarWidth() / 2;
        mPaint.setTextAlign(Paint.Align.CENTER);
        for (IBarDataSet set : sets) {
            mPaint.setTextSize(set.getValueTextSize() * dp);
            for (BarEntry e : set.getValues()) {
                float l = left + (e.getX() - half - xMin) * sx, r = left + (e.getX() + half - xMin) * sx;
                float t = bottom - (e.getY() - yMin) * sy;
                mPaint.setColor(set.getColor());
                canvas.drawRect(l, t, r, bottom, mPaint);
                mPaint.setColor(set.getValueTextColor());
                canvas.drawText(mData.getValueFormatter().getFormattedValue(e.getY()), (l + r) / 2, t - 2 * dp, mPaint);
            }
        }
        mPaint.setColor(mXAxis.getTextColor());
        mPaint.setTextSize(mXAxis.getTextSize() * dp);
        canvas.drawLine(left, bottom, right, bottom, mPaint);
        float granularity = mXAxis.getGranularity() > 0 ? mXAxis.getGranularity() : 1f;
        float x = xMin + (mXAxis.isCenterAxisLabelsEnabled() ? granularity / 2 : 0);
        for (; x <= xMax; x += granularity) {
            canvas.drawText(mXAxis.format(x), left + (x - xMin) * sx, bottom + (mXAxis.getTextSize() + 3) * dp, mPaint);
        }
        if (mAxisLeft.isEnabled()) {
            mPaint.setColor(mAxisLeft.getTextColor());
            mPaint.setTextSize(mAxisLeft.getTextSize() * dp);
            mPaint.setTextAlign(Paint.Align.RIGHT);
            canvas.drawLine(left, top, left, bottom, mPaint);
            // Always five y labels at quarters of the range, unlike MPAndroidChart's rounded label
            // steps.
            for (int i = 0; i <= 4; i++) {
                float v = yMin + (yMax - yMin) * i / 4;
                canvas.drawText(mAxisLeft.format(v), left - 4 * dp, bottom - (v - yMin) * sy, mPaint);
            }
        }
        if (mLegend.isEnabled()) {
            mPaint.setTextAlign(Paint.Align.LEFT);
            mPaint.setTextSize(mLegend.getTextSize() * dp);
            float lx = left, ly = getHeight() - 4 * dp;
            for (IBarDataSet set : sets) {
                mPaint.setColor(set.getColor());
                canvas.drawRect(lx, ly - 8 * dp, lx + 8 * dp, ly, mPaint);
                mPaint.setColor(mLegend.getTextColor());
                canvas.drawText(set.getLabel(), lx + 12 * dp, ly, mPaint);
                lx += 12 * dp + mPaint.measureText(set.getLabel()) + 16 * dp;
            }
        }
    }
}
