/*
 * Shows a seconds counter that goes up by one each second while running, with two digits and an
 * "s" suffix. A background thread sends a message every second to a Handler, which raises and
 * displays the count on the thread that created the view. The thread started by the constructor
 * exits at once because isrun starts false. Counting therefore needs setIsrun(true) followed by
 * setTime, which starts a new thread once the old one has ended.
 */
package com.wz.edu.parent.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 时间累加
 */

public class TimeaddTextView extends TextView {

    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // Messages still queued after setIsrun(false) leave the count unchanged.
            if (isrun) {
                time++;
                // For example, 7 shows "07s" and 12 shows "12s".
                if (time >= 10) {
                    setText(time + "s");
                } else
                    setText("0" + time + "s");


            }


            return false;
        }
    });

    private int time = 0;
    private boolean isrun = false;
    private Thread ticker;

    public TimeaddTextView(Context context) {
        super(context);
        init();
    }

    public TimeaddTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public TimeaddTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }


    public void init() {
        ticker = new Thread() {
            @Override
            public void run() {
                super.run();
                // The loop ends as soon as isrun turns false, and ticking again needs another
                // init.
                while (isrun) {
                    try {
                        handler.sendMessage(handler.obtainMessage(1, 1));
                        Thread.sleep(1000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }

                }
            }
        };
        ticker.start();

    }

    public void setIsrun(boolean isrun) {
        this.isrun = isrun;


    }

    public void setTime(int time) {
        this.time = time;
        if (ticker == null || !ticker.isAlive()) {
            init();
        }
    }

    public String getTime() {
        return time >= 10 ? "" + time : "0" + time;
    }
}
