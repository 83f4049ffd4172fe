package com.obvitro.blue.ui.common.dialogs.fragments.di;

import dagger.Module;

/**
 * Base of the dialog fragment modules; each subclass carries its fragment and provides its model
 * and view.
 */
@Module
public class NickBaseDialogFragmentModule {
}
