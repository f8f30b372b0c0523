/*
 * Runnable that applies one push event, identified by an int id with a Bundle of parameters, to
 * the publisher object f it holds. Afterwards it forwards the event through onPushEvent on
 * publisher.h. Events 1005 and 1006 change video settings only while publisher.n is true. Events
 * -1310 and 1103 call publisher methods, and -1307 triggers an extra call before forwarding. All
 * fields are final and set once in the constructor.
 */
package com.tencent.rtmp;

import android.os.Bundle;

import com.tencent.rtmp.video.z;

final class PushEventRunnable
  implements Runnable
{
  final int eventId;
  final Bundle params;
  final f publisher;

  PushEventRunnable(f paramPublisher, int paramInt, Bundle paramBundle)
  {
    this.publisher = paramPublisher;
    this.eventId = paramInt;
    this.params = paramBundle;
  }

  public final void run()
  {
    // 1005: switch resolution and bitrate
    if ((this.eventId == 1005) && (this.publisher.n))
    {
      // Bitrate defaults to 0 when absent. A missing resolution (-1) returns from run before the
      // forwarding at the end, so that event is never passed on.
      int bitrate = this.params.getInt("EVT_PARAM1", 0);
      int resolution = this.params.getInt("EVT_PARAM2", -1);
      if (resolution < 0) {
        return;
      }
      if (this.publisher.e != null) {
        this.publisher.e.mVideoResolution = resolution;
      }
      if (this.publisher.e != null) {
        this.publisher.e.mVideoBitrate = bitrate;
      }
      // Only the first match among d, then l together with e, then s receives the new settings.
      if (this.publisher.d != null)
      {
        z.b videoParams = f.access$6600(this.publisher, false, false);
        this.publisher.d.a(videoParams);
        TXLog.w("TXLivePublisher", "switch mScreenCapture resolution to " + resolution + ",bitrate to " + bitrate);
      }
      else if ((this.publisher.l != null) && (this.publisher.e != null))
      {
        // l is checked again after n(), and fetched from j if it has become null.
        this.publisher.n();
        if (this.publisher.l == null) {
          this.publisher.l = this.publisher.j.getBeautySurfaceView();
        }
        this.publisher.j.setUseBeautyView(true);
        this.publisher.i.post(new m(this));
        this.publisher.l.b(this.publisher.e.mBeautyLevel);
        this.publisher.l.c(this.publisher.e.mWhiteningLevel);
        TXLog.w("TXLivePublisher", "switch mBeautySurface resolution to " + resolution + ",bitrate to " + bitrate);
      }
      else if (this.publisher.s != null)
      {
        z.b videoParams = f.access$6600(this.publisher, true, this.publisher.r != 3);
        this.publisher.s.a(videoParams);
        TXLog.w("TXLivePublisher", "switch mRawBufferPublisher resolution to " + resolution + ",bitrate to " + bitrate);
      }
    }
    // 1006: change bitrate only
    else if ((this.eventId == 1006) && (this.publisher.n))
    {
      // Unlike 1005, every non-null target among d, l and s gets the bitrate, and a missing param
      // applies 0.
      int bitrate = this.params.getInt("EVT_PARAM1", 0);
      if (this.publisher.e != null) {
        this.publisher.e.mVideoBitrate = bitrate;
      }
      if (this.publisher.d != null)
      {
        this.publisher.d.a(bitrate);
        TXLog.w("TXLivePublisher", "change mScreenCapture bitrate to " + bitrate);
      }
      if (this.publisher.l != null)
      {
        this.publisher.l.d(bitrate);
        TXLog.w("TXLivePublisher", "change mBeautySurface bitrate to " + bitrate);
      }
      if (this.publisher.s != null)
      {
        this.publisher.s.a(bitrate);
        TXLog.w("TXLivePublisher", "change mRawBufferPublisher bitrate to " + bitrate);
      }
    }
    else if (this.eventId == -1310)
    {
      this.publisher.k();
    }
    else if (this.eventId == 1103)
    {
      // Assumes e is non-null; hardware acceleration is turned off on it before a(e) is called.
      this.publisher.e.setHardwareAcceleration(false);
      this.publisher.a(this.publisher.e);
    }
    if (this.publisher.h != null)
    {
      if (this.eventId == -1307) {
        f.access$8100(this.publisher);
      }
      this.publisher.h.onPushEvent(this.eventId, this.params);
    }
  }
}
