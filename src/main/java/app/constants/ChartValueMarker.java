/*
 * Marker view for an MPAndroidChart chart that shows the highlighted entry's value as a whole
 * number in a text view, drawn centred just above the touched point.
 */
package app.constants;

import android.content.Context;
import android.widget.TextView;

import com.garmerel.cubit.R;

import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.CandleEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.Utils;

public class ChartValueMarker extends MarkerView {
    private  TextView contentView;

    /**
     * The layout passed in must contain a TextView with id tvContent, because refreshContent
     * writes to it.
     */
    public ChartValueMarker(Context context, int layoutResourceID) {
        super(context, layoutResourceID);
        contentView= (TextView) findViewById(R.id.tvContent);
    }

    @Override
    public int getXOffset(float xpos) {
        // Moving left by half the width centres the marker horizontally on the point.
        return -(getWidth() / 2);
    }

    @Override
    public int getYOffset(float ypos) {
        // Moving up by the full height puts the marker's bottom edge on the point.
        return -getHeight();
    }

    @Override
    public void refreshContent(Entry markerEntry, Highlight highlight) {
        // Candle entries show their high value and other entries their plain value, both formatted
        // with zero decimals and thousands separators.
        if(markerEntry instanceof CandleEntry){
            CandleEntry entry = (CandleEntry) markerEntry;
            contentView.setText("" + Utils.formatNumber(entry.getHigh(), 0, true));
        }else{
            contentView.setText("" +  Utils.formatNumber(markerEntry.getVal(), 0, true));
        }
    }
}
