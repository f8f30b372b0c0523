/*
 * Fills the four sections of a combined search result page by sending one FindModel request per
 * media type, each with its own SectionCallback that remembers which section to fill. The four get
 * methods differ only in the media type number they write on the request bean, and the callback's
 * show switch maps that number back to a view setter. IsVip runs on its own through SettingModle
 * and only updates the member flag on success. Every callback returns early once the view is
 * detached.
 */
package com.wz.edu.parent.presenter;

import com.wz.edu.parent.bean.FindResourceBean;
import com.wz.edu.parent.bean.IsVip;
import com.wz.edu.parent.bean.requestbean.ResourceReqBean;
import com.wz.edu.parent.mvp.impl.PresenterImpl;
import com.wz.edu.parent.net.Callback;
import com.wz.edu.parent.net.model.FindModel;
import com.wz.edu.parent.net.model.SettingModle;
import com.wz.edu.parent.ui.fragment.find.AllResourceFragment;

import java.util.List;

/**
 * Loads the four sections of the "all" search result page (album 0, live 1, audio 2, video 3)
 * for the same condition. Each get*Resource writes bean.mediaType before its request is built,
 * so the caller's bean keeps the last type set.
 */
public class AllResFragmentPresenter extends PresenterImpl<AllResourceFragment> {
    FindModel model = new FindModel();

    @Override
    public void onDestroy() {
        super.onDestroy();
        model.cancelAllRequest();
    }

    public void getAlbumResource(ResourceReqBean bean) {
        // The same number goes into the bean and into the callback, so the reply reaches the album
        // section.
        bean.mediaType = 0;
        model.getResourceByType(bean, new SectionCallback(0));
    }

    public void getLiveReource(ResourceReqBean bean) {
        bean.mediaType = 1;
        model.getResourceByType(bean, new SectionCallback(1));
    }

    public void getAudioReource(ResourceReqBean bean) {
        bean.mediaType = 2;
        model.getResourceByType(bean, new SectionCallback(2));
    }

    public void getVideoResource(ResourceReqBean bean) {
        bean.mediaType = 3;
        model.getResourceByType(bean, new SectionCallback(3));
    }

    /**
     * Asks whether the user is a member, so the lists can mark member-free items.
     */
    public void IsVip() {
        // This SettingModle is separate from model, so the isAttach check is what keeps a late
        // reply away from the view.
        SettingModle settingModle = new SettingModle();
        Callback<IsVip> callback = new Callback<IsVip>() {
            @Override
            public void onSuccess(IsVip o) {
                // A null answer leaves the member flag unchanged.
                if (isAttach() && o != null) {
                    mView.setMember(o.isMember);
                }
            }

            @Override
            public void onSuccess(List<IsVip> result) {
            }

            @Override
            public void onHttpError(String msg) {
            }
        };
        settingModle.isVip(callback);
    }

    /**
     * Hands one section's result to its setter; a failed section shows as empty.
     */
    private class SectionCallback extends Callback<FindResourceBean> {
        /**
         * One of 0 to 3, fixed at construction; show uses it to pick the setter.
         */
        private final int mediaType;

        SectionCallback(int mediaType) {
            this.mediaType = mediaType;
        }

        @Override
        public void onSuccess(FindResourceBean data) {
            if (!isAttach()) return;
            mView.dismissLoading();
            // A null body is replaced by an empty bean, so every path into show passes a non-null
            // value.
            show(data != null ? data : new FindResourceBean());
        }

        @Override
        public void onSuccess(List<FindResourceBean> result) {
        }

        @Override
        public void onServerError(int code, String msg) {
            super.onServerError(code, msg);
            if (!isAttach()) return;
            mView.dismissLoading();
            // A failed section is shown as an empty bean rather than left unset.
            show(new FindResourceBean());
        }

        @Override
        public void onHttpError(String msg) {
            if (!isAttach()) return;
            mView.dismissLoading();
            show(new FindResourceBean());
        }

        private void show(FindResourceBean data) {
            switch (mediaType) {
                case 0:
                    mView.setAlbum(data);
                    break;
                case 1:
                    mView.setLive(data);
                    break;
                case 2:
                    mView.setAudio(data);
                    break;
                // Any value other than 0, 1 or 2 falls to the video setter; the get methods only
                // pass 3 here.
                default:
                    mView.setVideo(data);
                    break;
            }
        }
    }
}
