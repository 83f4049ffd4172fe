/*
 * Concrete provider that fills in the two suffixes the base class leaves abstract: logo and
 * settings.
 */
package com.obvitro.blue.metrics.clicks;

public class ClickableSuffixProviderImpl extends BaseClickableSuffixProviderImpl {

  @Override
  public String provideLogoSuffix() {
    return "Nick Logo";
  }

  @Override
  public String provideSettingsSelectedSuffix() {
    return "Settings Button";
  }
}
