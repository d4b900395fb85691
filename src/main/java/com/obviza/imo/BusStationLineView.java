/*
 * Draws a bus line as a horizontal track of station markers inside a HorizontalScrollView, with
 * bus icons above the track and each station name written vertically below it. setData must run
 * first: it turns the map search stations into StationItem entries, marks the current and selected
 * ones, computes the content size and, when asked, a scroll offset, then requests layout.
 * onMeasure reports that size, onDraw paints the track, icons and names from the same spacing
 * values, and after drawing onDraw applies the pending scroll to the parent once.
 */
package com.obviza.imo;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.widget.HorizontalScrollView;

import androidx.annotation.Nullable;

import com.baidu.mapapi.search.busline.BusLineResult;
import com.kwad.sdk.R;

import java.util.ArrayList;
import java.util.List;

import model.StationItem;

import app.text.FogDecoder;

import display.DimensionUtils;

public class BusStationLineView extends View {
    /**
     * Pending horizontal scroll for the parent, set by centerOnStation and applied then reset to
     * zero at the end of onDraw; zero means nothing to apply.
     */
    private int scrollOffset;
    private int textColor;
    private int selectedTextColor;
    private int unselectedTextColor;
    private Paint textPaint;
    private float textSize;
    private Paint linePaint;

    private Bitmap startIcon;
    private Bitmap endIcon;
    private Bitmap middleIcon;
    private Bitmap busIcon;
    private Bitmap selectedIcon;
    private Bitmap unselectedIcon;

    private int rowHeight;
    private int stationSpacing;
    /**
     * Width of one station slot, taken from the middle icon; all x positions and the content width
     * step by this plus stationSpacing.
     */
    private int stationWidth;
    private int letterSpacing;
    private int textTopGap;
    private int topMargin;
    private int horizontalPadding;
    private int verticalPadding;

    /**
     * Content size computed in setData; onMeasure adds the start icon's width to contentWidth.
     */
    private int contentWidth;
    private int contentHeight;

    private Rect backgroundRect;
    private List<StationItem> stations;


    public BusStationLineView(Context context) {
        this(context, null);
    }

    public BusStationLineView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /**
     * Requires the parent to be a HorizontalScrollView and contentWidth to be computed already. A
     * station within the left half of the parent needs no scroll; otherwise it is centred, but
     * never past the largest scroll contentWidth - parentWidth. Example: parent 1000, content
     * 3000, stationX 1600 gives offset 1100; stationX 2200 is clamped to 2000.
     */
    private void centerOnStation(int position) {
        HorizontalScrollView parent = (HorizontalScrollView) getParent();
        int parentWidth = parent.getMeasuredWidth();

        if (contentWidth <= parentWidth) {
            return;
        }

        // Resets the parent to the left edge, so a station that needs no offset is shown from the
        // start.
        parent.scrollTo(0, 0);

        // Centre x of the slot at the given index, counting the left padding.
        int stationX = horizontalPadding + verticalPadding +
                (stationWidth * position) + (stationWidth / 2) +
                (stationSpacing * position);

        int halfParentWidth = parentWidth / 2;

        if (stationX <= halfParentWidth) {
            return;
        }

        if (stationX >= contentWidth - parentWidth) {
            scrollOffset = contentWidth - parentWidth;
        } else {
            scrollOffset = stationX - halfParentWidth;
        }
    }

    /**
     * Every size is converted from dp or sp once here, so all later layout values are in pixels.
     */
    private void init(Context context) {
        Resources.Theme theme = context.getTheme();
        textColor = Color.parseColor(FogDecoder.decode(new byte[]{}, new byte[]{}));
        selectedTextColor = getResources().getColor(R.color.black, theme);
        unselectedTextColor = getResources().getColor(you.yylxtour.xing.R.color.ii, theme);

        textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setColor(textColor);
        textSize = DimensionUtils.spToPx(context, 14.0F);
        textPaint.setTextSize(textSize);

        linePaint = new Paint();
        linePaint.setAntiAlias(true);
        linePaint.setColor(getResources().getColor(you.yylxtour.xing.R.color.llllili, theme));

        stationSpacing = DimensionUtils.dpToPx(context, 27.0F);
        horizontalPadding = DimensionUtils.dpToPx(context, 4.0F);
        verticalPadding = DimensionUtils.dpToPx(context, 2.0F);
        letterSpacing = DimensionUtils.dpToPx(context, 2.0F);
        topMargin = DimensionUtils.dpToPx(context, 5.0F);
        rowHeight = DimensionUtils.dpToPx(context, 20.0F);
        textTopGap = DimensionUtils.dpToPx(context, 13.0F);

        backgroundRect = new Rect();

        startIcon = BitmapFactory.decodeResource(getResources(), you.yylxtour.xing.R.mipmap.lilllili6);
        endIcon = BitmapFactory.decodeResource(getResources(), you.yylxtour.xing.R.mipmap.lilllili5);
        middleIcon = BitmapFactory.decodeResource(getResources(), you.yylxtour.xing.R.mipmap.lilllili2);
        busIcon = BitmapFactory.decodeResource(getResources(), you.yylxtour.xing.R.mipmap.lilllili4);
        selectedIcon = BitmapFactory.decodeResource(getResources(), you.yylxtour.xing.R.mipmap.illilllll3);
        unselectedIcon = BitmapFactory.decodeResource(getResources(), you.yylxtour.xing.R.mipmap.illilllll4);

        // Must follow the bitmap decoding, since the slot width comes from the middle icon.
        stationWidth = middleIcon.getWidth();
    }

    /**
     * Places the state marker flush left for the first station, flush right against contentWidth
     * for the last, and centred over the middle icon otherwise. Valid only once setData has filled
     * stations.
     */
    private int getIconX(int index, int currentX, boolean isSelected) {
        Bitmap icon = isSelected ? selectedIcon : unselectedIcon;
        if (index == 0) {
            return 0;
        } else if (index == stations.size() - 1) {
            return contentWidth - icon.getWidth();
        } else {
            return currentX + (middleIcon.getWidth() / 2) - (icon.getWidth() / 2);
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        FogDecoder.decode(new byte[]{}, new byte[]{});
        FogDecoder.decode(new byte[]{}, new byte[]{});

        if (stations == null || stations.isEmpty()) {
            return;
        }

        FogDecoder.decode(new byte[]{}, new byte[]{});
        FogDecoder.decode(new byte[]{}, new byte[]{});

        // Vertical bands from the top: bus icons at y 0, then topMargin, then the track row of
        // rowHeight, then textTopGap and the name columns.
        int stationY = busIcon.getHeight() + topMargin;
        // The track starts at half the start icon's width, so the start icon overlaps its left
        // end.
        backgroundRect.set(
                startIcon.getWidth() / 2,
                stationY,
                contentWidth,
                stationY + rowHeight
        );
        canvas.drawRect(backgroundRect, linePaint);

        Paint.FontMetrics fm = textPaint.getFontMetrics();
        float textHeight = fm.bottom - fm.top;

        int currentX = 0;
        // Top y that centres a slot-high middle icon within the track row.
        int limitedStationY = stationY + (rowHeight - stationWidth) / 2;

        for (int i = 0; i < stations.size(); i++) {
            StationItem station = stations.get(i);

            // The first slot starts at half the start icon's width and each later one moves right
            // by a slot plus the spacing; with a 40-pixel start icon and slot and spacing 80 this
            // gives 20, 140, 260.
            if (i == 0) {
                currentX = startIcon.getWidth() / 2;
            } else {
                currentX += stationWidth + stationSpacing;
            }

            if (i == 0) {
                float iconY = stationY + (rowHeight - startIcon.getHeight()) / 2f;
                canvas.drawBitmap(startIcon, 0, iconY, linePaint);
            } else if (i == stations.size() - 1) {
                float iconY = stationY + (rowHeight - endIcon.getHeight()) / 2f;
                // The end icon is drawn one slot width left of the last slot's x.
                canvas.drawBitmap(endIcon, currentX - stationWidth, iconY, linePaint);
            } else {
                canvas.drawBitmap(middleIcon, currentX, limitedStationY, linePaint);
            }

            if (station.hasBus) {
                // The bus icon is placed before, slightly before or over the station depending on its position
                int busIconX;
                // On a middle station busPosition 0 puts the bus one full spacing before the
                // station, 1 three quarters of a spacing before, and any other value centred over
                // it; with currentX 500 and spacing 80 these give 420, 440 and the centred x. The
                // first station uses x 0, and the last uses the right edge unless busPosition is
                // 0.
                if (i == 0) {
                    busIconX = 0;
                } else if (i == stations.size() - 1) {
                    if (station.busPosition != 0) {
                        busIconX = contentWidth - busIcon.getWidth();
                    } else {
                        busIconX = currentX - stationSpacing;
                    }
                } else {
                    if (station.busPosition == 0) {
                        busIconX = currentX - stationSpacing;
                    } else if (station.busPosition == 1) {
                        busIconX = currentX - ((stationSpacing * 3) / 4);
                    } else {
                        busIconX = currentX + (middleIcon.getWidth() / 2) - (busIcon.getWidth() / 2);
                    }
                }
                canvas.drawBitmap(busIcon, busIconX, 0, linePaint);
            }

            // State 1 and state 2 each switch both the text colour and the marker; any other state
            // keeps the default colour and draws no marker.
            int textColor = this.textColor;
            if (station.state == 1) {
                textColor = selectedTextColor;
                int selectedIconX = getIconX(i, currentX, true);
                canvas.drawBitmap(
                        selectedIcon,
                        selectedIconX,
                        stationY + (rowHeight - selectedIcon.getHeight()) / 2f,
                        linePaint
                );
            } else if (station.state == 2) {
                textColor = unselectedTextColor;
                int unselectedIconX = getIconX(i, currentX, false);
                canvas.drawBitmap(
                        unselectedIcon,
                        unselectedIconX,
                        stationY + (rowHeight - unselectedIcon.getHeight()) / 2f,
                        linePaint
                );
            }

            // The shared paint is recoloured for every station so one station's colour does not
            // carry into the next.
            textPaint.setColor(textColor);

            int textY = stationY + rowHeight + textTopGap;
            // Subtracting half the text size roughly centres a single character on the slot; the
            // first station starts from the slot x itself.
            float textX = i == 0 ?
                    currentX - textSize / 2 :
                    currentX + middleIcon.getWidth() / 2f - textSize / 2;

            // Station names are drawn vertically, one character per line
            for (int j = 0; j < station.title.length(); j++) {
                String letter = String.valueOf(station.title.charAt(j));
                // Subtracting fm.top, which is negative, moves the baseline down so the glyph's
                // top sits at textY.
                canvas.drawText(letter, textX, textY - fm.top, textPaint);
                // Each line advances by the font height plus letterSpacing, truncated to int after
                // every step.
                textY = (int) (textY + (letterSpacing + textHeight));
            }
        }

        // The scroll is applied here, once the view has its new size, and cleared so later redraws
        // do not scroll again.
        if (scrollOffset > 0) {
            HorizontalScrollView parent = (HorizontalScrollView) getParent();
            parent.scrollTo(scrollOffset, 0);
            scrollOffset = 0;
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Without data the default measurement is used; otherwise the measure specs are ignored
        // and the size from setData is reported.
        if (stations == null || stations.isEmpty()) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }

        FogDecoder.decode(new byte[]{}, new byte[]{});
        FogDecoder.decode(new byte[]{}, new byte[]{});

        setMeasuredDimension(contentWidth + startIcon.getWidth(), contentHeight);
    }

    /**
     * Null or empty input returns early and keeps any earlier stations. When currentIndex equals
     * selectedIndex the station gets state 1, since that check comes first.
     */
    public void setData(List<BusLineResult.BusStation> busStations, int currentIndex,
                        int selectedIndex, boolean shouldScroll) {
        if (busStations == null || busStations.isEmpty()) {
            return;
        }

        stations = new ArrayList<>();
        List<Integer> busLineIndexes = new ArrayList<>();

        String longestText = "";

        for (int i = 0; i < busStations.size(); i++) {
            BusLineResult.BusStation busStation = busStations.get(i);
            StationItem station = new StationItem();
            station.title = busStation.getTitle();

            // Only the longest title's character count matters, because names stack vertically and
            // it sets the height.
            if (station.title.length() > longestText.length()) {
                longestText = station.title;
            }

            if (i == currentIndex) {
                station.state = 1;
            } else if (i == selectedIndex) {
                station.state = 2;
            }

            stations.add(station);
        }

        int stationCount = stations.size();
        // Example: 5 stations, slot 40, spacing 80 and paddings 10 and 5 give 30 + 200 + 320 = 550
        // pixels.
        contentWidth = (horizontalPadding + verticalPadding) * 2 +
                stationWidth * stationCount +
                stationSpacing * (stationCount - 1);

        int maxTextLength = longestText.length();
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        // Rounded to the nearest pixel by adding 0.5 before truncating.
        int textHeight = (int) (fm.bottom - fm.top + 0.5f);

        // Mirrors the bands drawn in onDraw: bus row, margin, track row, gap, then one line per
        // character with letterSpacing between lines.
        contentHeight = busIcon.getHeight() + topMargin + rowHeight + textTopGap +
                textHeight * maxTextLength + letterSpacing * (maxTextLength - 1);

        FogDecoder.decode(new byte[]{}, new byte[]{});
        String sizeInfo = FogDecoder.decode(new byte[]{}, new byte[]{}) + contentWidth
                + FogDecoder.decode(new byte[]{}, new byte[]{}) + contentHeight;

        // A negative currentIndex or shouldScroll false skips centring and leaves scrollOffset as
        // it was.
        if (currentIndex >= 0 && shouldScroll) {
            centerOnStation(currentIndex);
        }

        // Leads to onMeasure with the new size and then onDraw, which applies any pending scroll.
        requestLayout();
    }
}
