package com.obvitro.blue.ui.tv.grownups.dialogs.fragments.grownups.settings.di;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Scope;

/**
 * One instance per dialog fragment component.
 */
@Scope
@Retention(RetentionPolicy.RUNTIME)
public @interface TVSettingsArticleDialogFragmentScope {
}
