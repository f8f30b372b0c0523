/*
 * Shows one wheel of names and reports the picked object on "确定". The names come from the teachers
 * when setTeacher was given a list, and otherwise from the children given by setList. The wheel's
 * value is the index into whichever list was used. onConfirm checks the lists in the same order,
 * so a child is reported only when no teacher list is set.
 */
package com.wz.edu.parent.widget.pickerview.popwindow;

import android.content.Context;
import android.widget.NumberPicker;

import com.wz.edu.parent.R;
import com.wz.edu.parent.bean.MessageTeacher;
import com.wz.edu.parent.bean.StudentListBean;

import java.util.ArrayList;

/**
 * Popup with one wheel of names: the children given by setList, or the teachers given by
 * setTeacher. "确定" reports the child (onDatePickCompleted) or the teacher
 * (onTeacherPickCompleted) picked.
 */
public class StudentNamePickerPopWin extends BasePickerPopWin {

    private final OnDatePickedListener mListener;
    private final ArrayList<StudentListBean> mStudents;
    private final ArrayList<MessageTeacher> mTeachers;
    private final NumberPicker mPicker;

    private StudentNamePickerPopWin(Builder builder) {
        super(builder.context, R.layout.pop_options_picker);
        mListener = builder.listener;
        mStudents = builder.students;
        mTeachers = builder.teachers;
        mPicker = (NumberPicker) mContentView.findViewById(R.id.picker_options);
        String[] names;
        // Teachers win when both lists are set; a null children list gives an empty wheel.
        if (mTeachers != null) {
            names = new String[mTeachers.size()];
            for (int i = 0; i < names.length; i++) {
                names[i] = mTeachers.get(i).realName;
            }
        } else {
            names = new String[mStudents == null ? 0 : mStudents.size()];
            for (int i = 0; i < names.length; i++) {
                names[i] = mStudents.get(i).studentName;
            }
        }
        // With no names, setWheelValues leaves one blank entry at value 0.
        setWheelValues(mPicker, names);
    }

    @Override
    protected void onConfirm() {
        if (mListener == null) {
            return;
        }
        int index = mPicker.getValue();
        if (mTeachers != null) {
            // Guards the empty list, where value 0 is only the blank entry.
            if (index < mTeachers.size()) {
                mListener.onTeacherPickCompleted(mTeachers.get(index));
            }
        } else if (mStudents != null && index < mStudents.size()) {
            mListener.onDatePickCompleted(mStudents.get(index));
        }
    }

    public static class Builder {
        private final Context context;
        private final OnDatePickedListener listener;
        private ArrayList<StudentListBean> students;
        private ArrayList<MessageTeacher> teachers;

        public Builder(Context context, OnDatePickedListener listener) {
            this.context = context;
            this.listener = listener;
        }

        public Builder setList(ArrayList<StudentListBean> students) {
            // The lists are kept as given, not copied.
            this.students = students;
            return this;
        }

        public Builder setTeacher(ArrayList<MessageTeacher> teachers) {
            this.teachers = teachers;
            return this;
        }

        public StudentNamePickerPopWin build() {
            return new StudentNamePickerPopWin(this);
        }
    }

    public interface OnDatePickedListener {
        void onDatePickCompleted(StudentListBean student);

        void onTeacherPickCompleted(MessageTeacher teacher);
    }
}
