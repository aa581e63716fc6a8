/*
 * Provides the end icon for password visibility. Clicks go through an EndIconClickListener built
 * once with 4 and this delegate. The icon state is refreshed when the EditText is attached and
 * again after every text change. The icon counts as checked whenever the attached field's text is
 * not masked.
 */
package unnamed;

import android.text.InputType;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;

import com.prisanor.app.R;

public final class PasswordToggleDelegate extends EndIconDelegate {
   /**
    * Defaults to design_password_eye; the constructor replaces it only for a nonzero id.
    */
   public int iconRes = R.drawable.design_password_eye;
   public EditText editText;
   public final EndIconClickListener clickListener = new EndIconClickListener(4, this);

   public PasswordToggleDelegate(@NonNull EndCompoundLayout textInputLayout, @DrawableRes int customEndIconDrawableId) {
      super(textInputLayout);
      if (customEndIconDrawableId != 0) {
         this.iconRes = customEndIconDrawableId;
      }

   }

   /**
    * The field is stored before refreshIconState() is called, so it runs with the field set.
    */
   public void onEditTextAttached(EditText input) {
      this.editText = input;
      this.refreshIconState();
   }

   public void afterEditTextChanged() {
      this.refreshIconState();
   }

   /**
    * Masks the text only when the input type equals one of the four listed password variations,
    * and does nothing when no EditText is attached.
    */
   public void setUp() {
      if (this.editText != null) {
         EditText editText = this.editText;
         int inputType = editText.getInputType();
         if (inputType == InputType.TYPE_TEXT_VARIATION_PASSWORD || inputType == InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD || inputType == InputType.TYPE_TEXT_VARIATION_WEB_PASSWORD || inputType == InputType.TYPE_NUMBER_VARIATION_PASSWORD) {
            this.editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
         }
      }

   }

   /**
    * Whenever a field is attached, its text is masked again on removal, whatever the icon last
    * showed.
    */
   public void tearDown() {
      if (this.editText != null) {
         this.editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
      }

   }

   public int getIconDrawableResId() {
      return this.iconRes;
   }

   public int getIconContentDescriptionResId() {
      return R.string.password_toggle_content_description;
   }

   @NonNull
   public View.OnClickListener getOnIconClickListener() {
      return this.clickListener;
   }

   /**
    * Also returns true when no EditText is attached.
    */
   public boolean isIconChecked() {
      return !(this.editText != null && this.editText.getTransformationMethod() instanceof PasswordTransformationMethod);
   }

   public boolean isIconCheckable() {
      return true;
   }
}
