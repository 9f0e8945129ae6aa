// Stand-in for MPAndroidChart (not served by the registry): a pie chart view. It keeps the settings
// the code makes and draws its slices, hole, centre text, entry labels and legend with Canvas.
// The chart data is the project's own data classes, so the slices are read from it without naming
// them: every PieEntry reachable through lists, public fields and list getters is one slice,
// coloured from the `colors` list (public field or getColors()) of the object that holds it, else
// from a palette.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.PieEntry;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Set;

public class PieChart extends View {

    private static final int[] PALETTE = {
            Color.rgb(64, 89, 128), Color.rgb(149, 165, 124), Color.rgb(217, 184, 162),
            Color.rgb(191, 134, 134), Color.rgb(179, 48, 80)
    };
    private static final int MAX_DEPTH = 4;

    /** End angle of each slice, in degrees from the rotation angle (the name by which the code reads it). */
    public float[] L = new float[0];

    private final ChartAnimator animator = new ChartAnimator();
    /**
     * The description is never drawn here, whatever its flag, whereas MPAndroidChart draws the
     * description text on the chart when it is enabled.
     */
    private final Description description = new Description();
    private final Legend legend = new Legend();
    private final Paint slicePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint holePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final TextPaint labelPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    private final TextPaint centerTextPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();

    private Object data;
    private final List<PieEntry> entries = new ArrayList<>();
    private final List<Integer> sliceColors = new ArrayList<>();
    private CharSequence centerText = "";
    private float rotationAngle = 270f;
    private boolean rotationEnabled = true;
    private boolean highlightPerTapEnabled = true;
    private boolean drawEntryLabels = true;
    private boolean drawSlicesUnderHole = false;
    private float holeRadius = 50f;

    public PieChart(Context context) {
        this(context, null);
    }

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        holePaint.setColor(Color.WHITE);
        labelPaint.setColor(Color.WHITE);
        labelPaint.setTextAlign(Paint.Align.CENTER);
        labelPaint.setTextSize(sp(13f));
        centerTextPaint.setColor(Color.BLACK);
        centerTextPaint.setTextSize(sp(12f));
    }

    /**
     * Takes any object, not the PieData that MPAndroidChart requires; onDraw reads the slices
     * again on every draw, so later changes to the data show at the next redraw.
     */
    public void setData(Object data) {
        this.data = data;
        readSlices();
        invalidate();
    }

    public Object getData() {
        return data;
    }

    public ChartAnimator getAnimator() {
        return animator;
    }

    public Description getDescription() {
        return description;
    }

    public Legend getLegend() {
        return legend;
    }

    public float getRotationAngle() {
        return rotationAngle;
    }

    public boolean isRotationEnabled() {
        return rotationEnabled;
    }

    /**
     * Only stored: this stub handles no touches, so the flag changes nothing on screen, unlike
     * MPAndroidChart, where an enabled chart can be spun by dragging.
     */
    public void setRotationEnabled(boolean enabled) {
        rotationEnabled = enabled;
    }

    public boolean isHighlightPerTapEnabled() {
        return highlightPerTapEnabled;
    }

    /**
     * Only stored: a tap highlights no slice here, unlike MPAndroidChart, where a tap highlights
     * the touched slice when this is enabled.
     */
    public void setHighlightPerTapEnabled(boolean enabled) {
        highlightPerTapEnabled = enabled;
    }

    public CharSequence getCenterText() {
        return centerText;
    }

    public void setCenterText(CharSequence text) {
        centerText = text == null ? "" : text;
        invalidate();
    }

    /** Size in sp. */
    public void setCenterTextSize(float size) {
        centerTextPaint.setTextSize(sp(size));
    }

    public void setCenterTextColor(int color) {
        centerTextPaint.setColor(color);
    }

    public void setDrawEntryLabels(boolean enabled) {
        drawEntryLabels = enabled;
    }

    /**
     * onDraw never reads this flag and always paints the hole over the slices, whereas
     * MPAndroidChart uses it to choose whether slices are drawn under the hole.
     */
    public void setDrawSlicesUnderHole(boolean enabled) {
        drawSlicesUnderHole = enabled;
    }

    /** Radius of the hole in percent of the pie's radius. */
    public float getHoleRadius() {
        return holeRadius;
    }

    public void setHoleRadius(float percent) {
        holeRadius = percent;
    }

    public void setHoleColor(int color) {
        holePaint.setColor(color);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        readSlices();
        float left = getPaddingLeft();
        float top = getPaddingTop();
        float width = getWidth() - left - getPaddingRight();
        float height = getHeight() - top - getPaddingBottom();
        boolean showLegend = legend.a && !entries.isEmpty();
        float legendHeight = showLegend ? labelPaint.getTextSize() * 2f : 0f;
        float radius = Math.min(width, height - legendHeight) / 2f * 0.95f;
        if (radius <= 0f) {
            return;
        }
        float cx = left + width / 2f;
        float cy = top + (height - legendHeight) / 2f;
        oval.set(cx - radius, cy - radius, cx + radius, cy + radius);

        float start = rotationAngle;
        float previousEnd = 0f;
        for (int i = 0; i < entries.size(); i++) {
            float sweep = L[i] - previousEnd;
            slicePaint.setColor(sliceColors.get(i));
            canvas.drawArc(oval, start + previousEnd, sweep, true, slicePaint);
            previousEnd = L[i];
        }

        float hole = radius * holeRadius / 100f;
        if (hole > 0f) {
            canvas.drawCircle(cx, cy, hole, holePaint);
        }

        if (drawEntryLabels) {
            float labelRadius = (radius + hole) / 2f;
            previousEnd = 0f;
            for (int i = 0; i < entries.size(); i++) {
                String label = entries.get(i).getLabel();
                double middle = Math.toRadians(start + (previousEnd + L[i]) / 2f);
                previousEnd = L[i];
                if (label != null && !label.isEmpty()) {
                    canvas.drawText(label, cx + (float) (labelRadius * Math.cos(middle)),
                            cy + (float) (labelRadius * Math.sin(middle)) + labelPaint.getTextSize() / 3f,
                            labelPaint);
                }
            }
        }

        if (centerText.length() > 0) {
            int textWidth = (int) Math.max(1f, (hole > 0f ? hole : radius) * 2f * 0.85f);
            StaticLayout layout = StaticLayout.Builder
                    .obtain(centerText, 0, centerText.length(), centerTextPaint, textWidth)
                    .setAlignment(Layout.Alignment.ALIGN_CENTER)
                    .build();
            canvas.save();
            canvas.translate(cx - textWidth / 2f, cy - layout.getHeight() / 2f);
            layout.draw(canvas);
            canvas.restore();
        }

        if (showLegend) {
            drawLegend(canvas, left, top + height - legendHeight, legendHeight);
        }
    }

    private void drawLegend(Canvas canvas, float x, float top, float legendHeight) {
        float box = labelPaint.getTextSize() * 0.8f;
        float baseline = top + legendHeight / 2f + labelPaint.getTextSize() / 3f;
        int textColor = labelPaint.getColor();
        labelPaint.setColor(Color.GRAY);
        labelPaint.setTextAlign(Paint.Align.LEFT);
        for (int i = 0; i < entries.size(); i++) {
            slicePaint.setColor(sliceColors.get(i));
            canvas.drawRect(x, baseline - box, x + box, baseline, slicePaint);
            x += box * 1.5f;
            String label = entries.get(i).getLabel();
            if (label != null) {
                canvas.drawText(label, x, baseline, labelPaint);
                x += labelPaint.measureText(label);
            }
            x += box * 2f;
        }
        labelPaint.setTextAlign(Paint.Align.CENTER);
        labelPaint.setColor(textColor);
    }

    /** Collects the slices of the data and the end angle of each into L. */
    private void readSlices() {
        entries.clear();
        sliceColors.clear();
        collect(data, null, 0, Collections.newSetFromMap(new IdentityHashMap<>()));
        float total = 0f;
        for (PieEntry entry : entries) {
            total += Math.abs(entry.y);
        }
        L = new float[entries.size()];
        float end = 0f;
        for (int i = 0; i < entries.size(); i++) {
            end += total > 0f ? Math.abs(entries.get(i).y) / total * 360f : 0f;
            L[i] = end;
        }
    }

    private void collect(Object node, Object holder, int depth, Set<Object> seen) {
        if (node == null || depth > MAX_DEPTH || !seen.add(node)) {
            return;
        }
        if (node instanceof PieEntry) {
            List<?> colors = colorsOf(holder);
            entries.add((PieEntry) node);
            int index = sliceColors.size();
            Object color = colors == null || colors.isEmpty() ? null : colors.get(index % colors.size());
            sliceColors.add(color instanceof Integer ? (Integer) color : PALETTE[index % PALETTE.length]);
        } else if (node instanceof Iterable) {
            for (Object item : (Iterable<?>) node) {
                collect(item, holder, depth + 1, seen);
            }
        } else if (node instanceof Object[]) {
            for (Object item : (Object[]) node) {
                collect(item, holder, depth + 1, seen);
            }
        } else if (!isPlatformClass(node.getClass())) {
            for (Field field : node.getClass().getFields()) {
                if (!Modifier.isStatic(field.getModifiers()) && !field.getType().isPrimitive()) {
                    try {
                        collect(field.get(node), node, depth + 1, seen);
                    } catch (IllegalAccessException ignored) {
                        // an inaccessible field holds no slices we can draw
                    }
                }
            }
            for (Method getter : node.getClass().getMethods()) {
                if (isListGetter(getter)) {
                    try {
                        collect(getter.invoke(node), node, depth + 1, seen);
                    } catch (ReflectiveOperationException ignored) {
                        // a failing getter holds no slices we can draw
                    }
                }
            }
        }
    }

    private static List<?> colorsOf(Object holder) {
        if (holder == null) {
            return null;
        }
        try {
            Method getter = holder.getClass().getMethod("getColors");
            Object colors = getter.invoke(holder);
            if (colors instanceof List) {
                return (List<?>) colors;
            }
        } catch (ReflectiveOperationException ignored) {
            // no getter: try the field
        }
        try {
            Object colors = holder.getClass().getField("colors").get(holder);
            return colors instanceof List ? (List<?>) colors : null;
        } catch (ReflectiveOperationException ignored) {
            return null;
        }
    }

    /** A public getter of a list or array, e.g. getEntries() or getDataSets(). */
    private static boolean isListGetter(Method method) {
        Class<?> type = method.getReturnType();
        return method.getName().startsWith("get") && method.getParameterCount() == 0
                && !Modifier.isStatic(method.getModifiers())
                && (Iterable.class.isAssignableFrom(type) || Object[].class.isAssignableFrom(type));
    }

    private static boolean isPlatformClass(Class<?> type) {
        String name = type.getName();
        return name.startsWith("java.") || name.startsWith("javax.") || name.startsWith("android.")
                || name.startsWith("kotlin.");
    }

    private float sp(float size) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, size, getResources().getDisplayMetrics());
    }
}
