package unnamed;

import android.text.InputType;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;

import com.prisanor.app.R;

public final class PasswordToggleDelegate extends ti {
   public int iconRes = R.drawable.design_password_eye;
   public EditText editText;
   public final ma clickListener = new ma(4, this);

   /**
    * A drawable id of 0 keeps the default eye icon.
    */
   public PasswordToggleDelegate(@NonNull si textInputLayout, @DrawableRes int customEndIconDrawableId) {
      super(textInputLayout);
      if (customEndIconDrawableId != 0) {
         this.iconRes = customEndIconDrawableId;
      }

   }

   /**
    * The field is stored before p() is called, so p() runs with it set.
    */
   public void l(EditText input) {
      this.editText = input;
      this.p();
   }

   public void b() {
      this.p();
   }

   public void q() {
      if (this.editText != null) {
         EditText editText = this.editText;
         int inputType = editText.getInputType();
         if (inputType == InputType.TYPE_TEXT_VARIATION_PASSWORD || inputType == InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD || inputType == InputType.TYPE_TEXT_VARIATION_WEB_PASSWORD || inputType == InputType.TYPE_TEXT_VARIATION_URI) {
            this.editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
         }
      }

   }

   public void r() {
      if (this.editText != null) {
         // Masking is applied here whatever the field's input type is.
         this.editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
      }

   }

   public int d() {
      return this.iconRes;
   }

   public int c() {
      return R.string.password_toggle_content_description;
   }

   @NonNull
   public View.OnClickListener f() {
      return this.clickListener;
   }

   /**
    * True when no field is attached, or when its text is not masked by a password transformation.
    */
   public boolean k() {
      return !(this.editText != null && this.editText.getTransformationMethod() instanceof PasswordTransformationMethod);
   }

   public boolean j() {
      return true;
   }
}
