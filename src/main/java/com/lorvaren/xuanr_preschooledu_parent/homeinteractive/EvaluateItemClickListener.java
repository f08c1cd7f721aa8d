/*
 * Handles a tap on the teacher evaluation icon. When the fragment's flagNo is "1", it opens
 * TeacherEvaluateActivity with the row's map wrapped in a BabyRecordHolder under the "teacherinfo"
 * extra. Any other flagNo, null included, only shows a short toast saying a sub-account may not do
 * this.
 */
package com.lorvaren.xuanr_preschooledu_parent.homeinteractive;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.lorvaren.xuanr_preschooledu_parent.widget.BabyRecordHolder;

import java.util.Map;

class EvaluateItemClickListener implements View.OnClickListener {

    final EvaluateItemAdapter adapter;
    private final Map info;

    EvaluateItemClickListener(EvaluateItemAdapter adapterAdapter, Map info) {
        this.adapter = adapterAdapter;
        this.info = info;
    }

    @Override
    public void onClick(View v) {
        if ("1".equals(this.adapter.fragment.flagNo)) {
            Intent intent = new Intent(this.adapter.fragment.getActivity(),
                    TeacherEvaluateActivity.class);
            BabyRecordHolder holder = new BabyRecordHolder();
            holder.setInfo(info);
            intent.putExtra("teacherinfo", holder);
            this.adapter.fragment.startActivity(intent);
        } else {
            Toast.makeText(this.adapter.fragment.getActivity(), "亲！子账号无权操作呦~",
                    Toast.LENGTH_SHORT).show();
        }
    }
}
