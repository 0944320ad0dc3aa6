/*
 * Lets the user name a garden grid and pick its column and row counts, then passes the choices to
 * a callback taken from the arguments. onCreateDialog inflates and binds the layout, sets the
 * picker ranges and starting values, greys the picker text and wires the two buttons. Validate
 * packs the settings into an array for the callback and dismisses; Close only dismisses. Every
 * dismissal ends in onDismiss, which calls GardenDesignerFragment.Companion.reset().
 */
package com.cs.biodyapp.usl.fragment;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.NumberPicker;

import androidx.annotation.NonNull;

import app.callback.CustomDialogInterface;

import com.cs.biodyapp.R;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import dagger.hilt.android.AndroidEntryPoint;

import java.lang.reflect.Field;
import java.util.Objects;

/**
 * The dialog fragment to edit settings for a garden designer grid (name, rows and
 * columns)
 */
@AndroidEntryPoint
public class GardenDesignerSettingsDialog extends HiltSupportFragmentBaseTwo {

	private EditText nameField;
	private NumberPicker columnPicker;
	private NumberPicker rowPicker;
	/**
	 * Read from the "customDialogInterface" argument; stays null when the dialog gets no
	 * arguments.
	 */
	private CustomDialogInterface listener;

	/**
	 * Must run before onCreateDialog configures the pickers, because these three fields are only
	 * assigned here.
	 */
	private void bindViews(final View dialogView) {
		this.nameField = dialogView.findViewById(R.id.name);
		this.columnPicker = dialogView.findViewById(R.id.column);
		this.rowPicker = dialogView.findViewById(R.id.row);
	}

	private void onCloseClicked(View view) {
		// Stores the action as a Crashlytics custom key so a later crash report shows the user's
		// last step.
		FirebaseCrashlytics.getInstance().setCustomKey("last_UI_action", "Close settings dialog for a garden (garden)");
		Dialog dialog = getDialog();
		// Throws if no dialog is attached; this path never calls the callback.
		Objects.requireNonNull(dialog);
		dialog.dismiss();
	}

	private void onValidateClicked(View view) {
		FirebaseCrashlytics.getInstance().setCustomKey("last_UI_action", "Validate settings for a garden (garden)");
		//by default the name is the hint
		Object[] settings = new Object[]{
				1,
				nameField.getHint(),
				columnPicker.getValue(),
				rowPicker.getValue()
		};
		// Typed text replaces the hint only when it is non-empty, so the name is either the hint's
		// CharSequence or the field's String. Example: empty field, hint "Garden", 6 columns and 8
		// rows give {1, "Garden", 6, 8}.
		if (nameField.getText() != null && !nameField.getText().toString().isEmpty()) {
			settings[1] = nameField.getText().toString();
		}
		// The callback receives the settings before the dismiss below runs.
		listener.onPlantChosen(settings);
		this.dismiss();
	}


	/**
	 * Sets the color of the text of a number picker
	 *
	 * @param picker The number picker
	 * @param color  The color
	 */
	static private void setPickerTextColor(NumberPicker picker, int color) {
		// Color the paint of the internal selector wheel
		try {
			// Reaches the picker's private wheel paint by reflection; if the field is missing or
			// inaccessible, a warning is logged and only the text fields below are recoloured.
			Field f = picker.getClass().getDeclaredField("mSelectorWheelPaint");
			f.setAccessible(true);
			Paint wheelPaint = (Paint) f.get(picker);
			wheelPaint.setColor(color);
		} catch (NoSuchFieldException e) {
			Log.w("NumberPickerTextColor", e);
		} catch (IllegalArgumentException e) {
			Log.w("NumberPickerTextColor", e);
		} catch (IllegalAccessException e) {
			Log.w("NumberPickerTextColor", e);
		}

		// Set the text color
		int count = picker.getChildCount();
		for (int i = 0; i < count; i++) {
			View child = picker.getChildAt(i);
			if (child instanceof EditText) {
				((EditText) child).setTextColor(color);
			}
		}
		picker.invalidate();
	}

	/**
	 * The creation of the dialog
	 */
	@NonNull
	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		// Get the layout inflater
		final LayoutInflater inflater = requireActivity().getLayoutInflater();
		final View dialogView = inflater.inflate(R.layout.dialog_garden_designer_settings, null);
		bindViews(dialogView);
		Bundle bundle = getArguments();
		if (null != bundle) {
			listener = (CustomDialogInterface) bundle.getSerializable("customDialogInterface");
			// Columns run 4 to 8 and rows 4 to 10; wrapping is switched off so the wheel stops at
			// either end instead of cycling.
			columnPicker.setMinValue(4);
			columnPicker.setMaxValue(8);
			columnPicker.setValue(bundle.getInt("columnCount"));
			columnPicker.setWrapSelectorWheel(false);
			rowPicker.setMinValue(4);
			rowPicker.setMaxValue(10);
			rowPicker.setValue(bundle.getInt("rowCount"));
			rowPicker.setWrapSelectorWheel(false);
			nameField.setHint(bundle.getString("defaultName",
					getResources().getString(R.string.garden_designer_default_name)));
		}

		setPickerTextColor(columnPicker, Color.GRAY);
		setPickerTextColor(rowPicker, Color.GRAY);

		//associate onClickListener methods
		((ImageButton) dialogView.findViewById(R.id.closeButton)).setOnClickListener(this::onCloseClicked);
		((Button) dialogView.findViewById(R.id.settings_validation_button)).setOnClickListener(this::onValidateClicked);

		builder.setView(dialogView);

		Dialog dialog = builder.create();
		dialog.setCanceledOnTouchOutside(true);
		if (dialog.getWindow() != null) {
			// Transparent window background so only the inflated layout's own background is drawn.
			dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		}
		setStyle(STYLE_NO_FRAME, android.R.style.Theme);

		return dialog;
	}

	@Override
	public void onDismiss(@NonNull final DialogInterface dialogInterface) {
		super.onDismiss(dialogInterface);

		// Runs for every dismissal, whether by Close, Validate or a touch outside.
		GardenDesignerFragment.Companion.reset();
	}
}
