/*
 * Exercises KChartMode and NewAdapter from the K-line library against SERVER's market data. The
 * first test reads a ticker list and a candle series through KChartMode's observables, blocking on
 * each first emission. The second test feeds tickers into NewAdapter inside a RecyclerView that is
 * measured and laid out by hand. It then checks each row's text, the rise or fall background, and
 * the row click callback.
 */
package com.dalbetra.klinechart;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalbetra.klinechart.request.bean.KLineInfo;
import com.dalbetra.klinechart.request.bean.MarketInfo;
import com.dalbetra.klinechart.request.chart.KChartMode;
import com.dalbetra.klinechart.ui.adapter.NewAdapter;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.renbetec.profy.AppTestBase;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

/**
 * The K-line library: KChartMode's requests through KRequestManager against the stand-in's data
 * API, and NewAdapter's rows.
 */
public class KLineTest extends AppTestBase {

    @Test
    public void kChartModeLoadsTickersAndCandles() {
        Map<String, Object> options = new HashMap<>();
        options.put("market", "binance");
        // blockingFirst waits on the test thread for the observable's first emission, so the list
        // is complete when the asserts run. For the binance market, SERVER returns three tickers.
        List<MarketInfo> tickers = new KChartMode().getMarketData(options).blockingFirst();
        assertEquals(3, tickers.size());
        assertEquals("binance_BTC_USDT", tickers.get(0).getM());
        assertEquals(67012.35, tickers.get(0).getNewPrice(), 0);
        assertEquals(0.0123, tickers.get(0).getC(), 0);

        // The same map is reused, so the market key from the first request is still present
        // alongside symbol, interval and a limit of 24.
        options.put("symbol", "ETH");
        options.put("type", "1h");
        options.put("limit", 24);
        List<KLineInfo> candles = new KChartMode().getKData(options).blockingFirst();
        assertEquals(24, candles.size());
        // The last candle closes at the ticker's price
        JsonObject last = new Gson().toJsonTree(candles.get(23)).getAsJsonObject();
        // The close price is read through Gson by its serialized field name c, so this check
        // follows the JSON name rather than a getter.
        assertEquals(3795.2, last.get("c").getAsDouble(), 0);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /**
     * Drawables are compared by ConstantState, because each getDrawable call may return a new
     * instance, while drawables from one resource share their state.
     */
    private static Drawable.ConstantState box(Context context, int id) {
        return context.getDrawable(id).getConstantState();
    }

    @Test
    public void newAdapterBindsRowsAndReportsTheClickedMarket() {
        // An empty options map brings no market filter. The asserts below read rows 0, 1 and 5
        // from this list.
        List<MarketInfo> tickers = new KChartMode().getMarketData(new HashMap<>()).blockingFirst();
        Context context = RuntimeEnvironment.getApplication();
        NewAdapter adapter = new NewAdapter(null, context);
        RecyclerView list = new RecyclerView(context);
        list.setLayoutManager(new LinearLayoutManager(context));
        list.setAdapter(adapter);
        adapter.setData(tickers);
        // Rows are created and bound only during a layout pass. Measuring and laying out at 720 by
        // 4000 pixels gives room for the six rows the count expects.
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 4000);
        assertEquals(6, list.getChildCount());

        View btc = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("BTC", text(btc, R.id.tv_name));
        assertEquals("USDT", text(btc, R.id.tv_type));
        assertEquals("67012.35", text(btc, R.id.tv_price));
        // The change field 0.0123 is shown as a percentage: 0.0123 * 100 = 1.23, with two decimals
        // and a percent sign.
        assertEquals("1.23%", text(btc, R.id.tv_rose));
        // A positive change gets the up box as its background, while ETH's negative change below
        // gets the down box.
        assertEquals(box(context, R.mipmap.box_up_home), btc.findViewById(R.id.tv_rose).getBackground().getConstantState());
        // c * 100 carries float noise (-0.8500000000000001, 0.9199999999999999): two places shown
        View eth = list.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("ETH", text(eth, R.id.tv_name));
        assertEquals("-0.85%", text(eth, R.id.tv_rose));
        assertEquals(box(context, R.mipmap.box_down_home), eth.findViewById(R.id.tv_rose).getBackground().getConstantState());
        assertEquals("0.92%", text(list.findViewHolderForAdapterPosition(5).itemView, R.id.tv_rose));

        List<MarketInfo> clicked = new ArrayList<>();
        // The listener receives the clicked row's MarketInfo. assertSame then proves it is the
        // very instance passed to setData.
        adapter.setOnClickListener(clicked::add);
        eth.performClick();
        assertEquals(1, clicked.size());
        assertSame(tickers.get(1), clicked.get(0));
    }
}
