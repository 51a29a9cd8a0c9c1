package app.constants;

import android.content.Context;
import android.widget.TextView;

import com.garmerel.cubit.R;

import e.a.a.a.c.e_2;
import e.a.a.a.d.g_2;
import e.a.a.a.d.j_2;
import e.a.a.a.f.c_2;

public class ChartValueMarker extends e_2 {
    private  TextView contentView;

    public ChartValueMarker(Context context, int layoutResourceID) {
        super(context, layoutResourceID);
        contentView= (TextView) findViewById(R.id.tvContent);
    }

    @Override
    public int b(float xpos) {
        return -(getWidth() / 2);
    }

    @Override
    public int c(float ypos) {
        return -getHeight();
    }

    @Override
    public void d(j_2 markerEntry, c_2 highlight) {
        if(markerEntry instanceof g_2){
            g_2 entry = (g_2) markerEntry;
            contentView.setText("" + e.a.a.a.j.g_2.h(entry.c(), 0, true));
        }else{
            contentView.setText("" +  e.a.a.a.j.g_2.h(markerEntry.a(), 0, true));
        }
    }
}
