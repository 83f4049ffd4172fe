/*
 * Declares no fields or methods, so its instances carry no state.
 */
package com.obvitro.blue.metrics.personalization;

class PznTimer {
}
