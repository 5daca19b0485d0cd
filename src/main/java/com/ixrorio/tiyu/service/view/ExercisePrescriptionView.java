/*
 * View contract with loading support that receives a list of exercise prescription beans to
 * display.
 */
package com.ixrorio.tiyu.service.view;

import com.ixrorio.tiyu.base.LoadingView;
import com.ixrorio.tiyu.bean.ExercisePrescriptionListBean;

import java.util.List;

public interface ExercisePrescriptionView extends LoadingView {
    public void showExercisePrescriptions(List<ExercisePrescriptionListBean> beanList);
}
