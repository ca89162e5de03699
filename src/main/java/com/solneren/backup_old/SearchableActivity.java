/*
 * An activity declared with no code of its own beyond Activity's defaults.
 */
package com.solneren.backup_old;

import android.app.Activity;

public class SearchableActivity extends Activity {
}
