/*
 * Shows system options, or an error given either as a code and message pair or as a lone message.
 */
package com.ixrorio.tiyu.systemoption.view;

import com.ixrorio.tiyu.base.LoadingView;
import com.ixrorio.tiyu.bean.GetSystemOptionBean;

public interface SystemOptionView extends LoadingView {

    void showError(String code, String errorMessage);

    void showSystemOption(GetSystemOptionBean getSystemOptionBean);

    void showErrorMessage(String message);

}
