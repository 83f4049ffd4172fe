package com.obvitro.olmec.ui.dialogs;

import java.io.Serializable;

/**
 * Names a dialog and gives its settings. It travels in fragment arguments, so it is Serializable.
 */
public interface NickDialogId extends Serializable {

    NickDialog dialog();
}
