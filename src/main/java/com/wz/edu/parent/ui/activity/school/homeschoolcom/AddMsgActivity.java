/*
 * Screen where a parent writes a message to a teacher. onCreate sets the layout and attaches a
 * watcher that keeps the text at no more than 500 characters. Tapping chooseTv asks the presenter
 * for the teacher list. showTeacherPop shows that list in a picker and stores the chosen teacher.
 * Tapping sureTv sends the trimmed text through the presenter, but only once a teacher is chosen
 * and the text is not empty. back() reports RESULT_OK to the caller and closes the screen.
 */
package com.wz.edu.parent.ui.activity.school.homeschoolcom;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.wz.edu.parent.BaseActivity;
import com.wz.edu.parent.R;
import com.wz.edu.parent.bean.MessageTeacher;
import com.wz.edu.parent.bean.StudentListBean;
import com.wz.edu.parent.presenter.AddMsgPresenter;
import com.wz.edu.parent.utils.ToastUtil;
import com.wz.edu.parent.widget.pickerview.popwindow.StudentNamePickerPopWin;

import java.util.ArrayList;
import java.util.List;

public class AddMsgActivity extends BaseActivity<AddMsgPresenter> {

    @BindView(R.id.chooseTv)
    TextView chooseTv;
    @BindView(R.id.contentEt)
    EditText contentEt;

    /**
     * Stays null until a teacher is picked in showTeacherPop; sending is refused while it is null.
     */
    private MessageTeacher teacher;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_message);
        // Caps the message at 500 characters. The limit is enforced after the edit rather than by
        // blocking input.
        contentEt.addTextChangedListener(new TextWatcher() {
            private int cou = 0;
            int selectionEnd = 0;
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                cou = before + count;
                String editable = contentEt.getText().toString();
                // cou ends up as the full current text length, whatever the edit's own counts
                // were; afterTextChanged reads it.
                cou = editable.length();
            }

            @Override
            public void afterTextChanged(final Editable editable) {
                // Example: pasting until the text reaches 520 characters shows the toast, moves
                // the cursor to the end, and 50 ms later deletes characters 500 to 519. The
                // resulting length of 500 does not pass this check again, so the deletion does not
                // loop.
                if (cou > 500) {
                    ToastUtil.showToast("您已达到字数上限，如果过长可以分成两条发送~");
                    contentEt.setSelection(editable.length());
                    selectionEnd = contentEt.getSelectionEnd();
                    // trim the overflow once the current input event has settled
                    contentEt.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // Checked again because the text can change during the 50 ms delay.
                            if (editable.length() > 500) {
                                editable.delete(500, editable.length());
                            }
                        }
                    }, 50);
                }
            }
        });
    }


    @OnClick({R.id.sureTv,R.id.chooseTv})
    public void onChoose(View view) {
        switch (view.getId()) {
            case R.id.chooseTv:
                mPresenter.getTeacherList();
                break;
            case R.id.sureTv:
                // The teacher check comes first, so an empty message with no teacher reports the
                // missing teacher.
                if(teacher==null){
                    ToastUtil.showToast(this,"发表留言前请选择教师");
                    return;
                }
                // Trimming makes a message of only spaces count as empty.
                String contentStr = contentEt.getText().toString().trim();
                if(TextUtils.isEmpty(contentStr)){
                    ToastUtil.showToast("请输入留言");
                }else{
                   mPresenter.addMsg(teacher.teacherId,contentStr,"title 是什么");
                }
                break;
            default:
                break;
        }
    }

    public void showTeacherPop(List<MessageTeacher> result) {
        // An empty list shows a toast instead of an empty picker.
        if (result.size() <= 0) {
            ToastUtil.showToast(this, "您没有可联系的老师");
        } else {
            StudentNamePickerPopWin pickerPopWin;
            // The list is cast to ArrayList for the builder, so it must be an ArrayList at runtime
            // or a ClassCastException is thrown; only the teacher callback does anything here.
            pickerPopWin = new StudentNamePickerPopWin.Builder(this,
                    new StudentNamePickerPopWin.OnDatePickedListener() {
                        @Override
                        public void onDatePickCompleted(StudentListBean s) {
                        }

                        @Override
                        public void onTeacherPickCompleted(MessageTeacher t) {
                            teacher = t;
                            chooseTv.setText(t.realName);
                        }
                    })
                    .setTeacher((ArrayList<MessageTeacher>) result)
                    .build();
            pickerPopWin.showPopWin(this);
        }
    }

    public void back() {
        // RESULT_OK tells the calling screen that a message was added.
        setResult(RESULT_OK);
        finish();
    }
}
