/*
 * Lists the school's cameras in a grid and opens a detail screen for the one tapped. onCreate sets
 * the layout, attaches a ControlAdapter and asks the presenter for the camera list. setList and
 * netErrorUi are the public entry points that update the grid, the empty message and the error
 * banner. A tap reads the camera at that position from mPresenter.data, posts its credentials as a
 * CameraInfo event, and starts ControlDetailActivity with the camera as the "camera" extra. The
 * refresh button asks the presenter for the list again.
 */
package com.wz.edu.parent.ui.activity.school.schcontrol;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.wz.edu.parent.BaseActivity;
import com.wz.edu.parent.R;
import com.wz.edu.parent.adapter.base.BaseListAdapter;
import com.wz.edu.parent.adapter.base.ViewHolder;
import com.wz.edu.parent.bean.Camera;
import com.wz.edu.parent.presenter.SchoolControlPresenter;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class SchoolControlAcrivity extends BaseActivity<SchoolControlPresenter> {


    @BindView(R.id.controlGridView)
    GridView controlGridView;
    @BindView(R.id.ll_net_error)
    LinearLayout netErrorLayout;
    @BindView(R.id.no_content_ll)
    LinearLayout noContentLayout;
    @BindView(R.id.tv_no_content)
    TextView noContentTv;

    ControlAdapter adapter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_school_control);

        // The adapter is created before getCameraList, so setList never finds adapter null when
        // the result arrives.
        adapter = new ControlAdapter(SchoolControlAcrivity.this);
        controlGridView.setAdapter(adapter);
        mPresenter.getCameraList();
        controlGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position,
                                    long ID) {
                // The position indexes mPresenter.data, not the adapter's list. Both must hold the
                // same cameras in the same order, or the wrong camera is opened.
                Camera camera = mPresenter.data.get(position);
                String user = camera.key;
                String pwd = camera.pwd;
                String uid = camera.uid;
                // camera.key becomes strUser and camera.uid becomes strDID. The event is posted to
                // the default bus before the detail activity starts.
                EventBus.getDefault().post(new CameraInfo(user,pwd,uid));
                Intent intent = new Intent(SchoolControlAcrivity.this, ControlDetailActivity.class);
                intent.putExtra("camera", camera);
                startActivity(intent);
            }
        });

    }

    /**
     * Plain holder for a camera's login values, sent through EventBus.
     */
    public static class CameraInfo {
        public CameraInfo(String strUser, String strPwd, String strDID) {
            this.strUser = strUser;
            this.strPwd = strPwd;
            this.strDID = strDID;
        }

        public String strUser;
        public String strPwd;
        public String strDID;

    }
    /**
     * An empty list shows the "no cameras" message but leaves the adapter's previous items in
     * place. A non-empty list hides the message and replaces the adapter data. A null list throws
     * at size().
     */
    public void setList(List<Camera> data) {

        if (data.size() == 0) {
            noContentLayout.setVisibility(View.VISIBLE);
            noContentTv.setText("没有摄像头哦~");
        } else {
            noContentLayout.setVisibility(View.GONE);
            adapter.setList(data);
        }
    }

    /**
     * Toggles only the network-error banner; the no-content layout is left as it is.
     */
    public void netErrorUi(boolean b) {
        if (b) {
            netErrorLayout.setVisibility(View.VISIBLE);
        } else {
            netErrorLayout.setVisibility(View.GONE);
        }
    }


    @OnClick(R.id.tv_refresh)
    public void refreshClick(View v) {
        mPresenter.getCameraList();
    }

    /**
     * Inner (non-static) adapter. BaseListAdapter inflates itemLayoutRes and passes a ViewHolder
     * to this getView.
     */
    public class ControlAdapter extends BaseListAdapter<Camera> {
        public ControlAdapter(Context mContext) {
            super(mContext);
        }

        @Override
        public int itemLayoutRes() {
            return R.layout.grid_item_school_control;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup, ViewHolder holder) {
            // The background is set again on every call because view may be a recycled cell.
            view.setBackgroundResource(R.drawable.sel_list_normol_item);
            TextView controlTv = (TextView) holder.obtainView(view, R.id.controlTv);
            Camera result = (Camera) getItem(i);
            controlTv.setText(result.name);
            return view;
        }

        @Override
        public int getCount() {
            return list.size();
        }
    }

}
