/*
 * Shows one note passed in the intent under "note". Its title, content and creation time fill the
 * text views, and its attachment list feeds a PicAdapter on the list view.
 */
package com.wz.edu.parent.ui.activity.record;

import android.os.Bundle;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.wz.edu.parent.BaseActivity;
import com.wz.edu.parent.R;
import com.wz.edu.parent.adapter2.PicAdapter;
import com.wz.edu.parent.bean2.RecordNote;
import com.wz.edu.parent.mvp.impl.PresenterImpl;

public class NoteDetailActivity extends BaseActivity<PresenterImpl> {
    RecordNote note;
    @BindView(R.id.text_time)
    TextView timeTv;
    @BindView(R.id.text_title)
    TextView titleTv;
    @BindView(R.id.text_content)
    TextView contentTv;
    @BindView(R.id.listview)
    ListView listView;

    @BindView(R.id.scrollview)
    ScrollView scrollView;

    PicAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_note_detail);
        ButterKnife.bind(this);

        // The extra must be a serializable RecordNote, because the lines below read its fields
        // directly.
        note = (RecordNote) getIntent().getSerializableExtra("note");

        titleTv.setText(note.title);
        contentTv.setText(note.content);
        timeTv.setText(note.dtcreate);

        mAdapter = new PicAdapter(this);
        mAdapter.setList(note.attachList);
        listView.setAdapter(mAdapter);


        // Returns the scroll view to the top once all content is set.
        scrollView.scrollTo(0, 0);
    }

}
