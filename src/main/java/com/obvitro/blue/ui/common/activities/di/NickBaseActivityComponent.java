package com.obvitro.blue.ui.common.activities.di;

/**
 * The component of one activity instance. Fragments and dialogs of the activity build their own
 * components from it, through the ParentComponent interfaces that it also implements.
 */
public interface NickBaseActivityComponent {
}
