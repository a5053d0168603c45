// Stand-in for LoadSir's com.kingja.loadsir.core.Transport (no registry serves the library): lets a caller
// change a state view, e.g. the text of the error view.
package com.kingja.loadsir.core;

import android.content.Context;
import android.view.View;

public interface Transport {

  void order(Context context, View view);
}
