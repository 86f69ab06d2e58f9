/*
 * Stand-in for FancyButtons' FancyButton, which no registry here serves: a plain Button that shows
 * its word. The previews only look it up and set its click listener.
 */
package mehdi.sakout.fancybuttons;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

public class FancyButton extends Button {
    public FancyButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
