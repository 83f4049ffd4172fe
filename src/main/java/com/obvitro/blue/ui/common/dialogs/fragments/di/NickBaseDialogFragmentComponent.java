package com.obvitro.blue.ui.common.dialogs.fragments.di;

/**
 * The component of one dialog fragment instance, built from its activity's component.
 */
public interface NickBaseDialogFragmentComponent {
}
