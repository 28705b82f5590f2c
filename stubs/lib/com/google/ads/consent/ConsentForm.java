/*
 * Stand-in for the ads consent library (part of an ad service): the code only declares a field.
 */
package com.google.ads.consent;

public class ConsentForm {
}
