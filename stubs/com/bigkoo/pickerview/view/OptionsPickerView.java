// Stand-in for the Android-PickerView library: the options picker type (the app only declares fields of it).
package com.bigkoo.pickerview.view;

public class OptionsPickerView {
}
