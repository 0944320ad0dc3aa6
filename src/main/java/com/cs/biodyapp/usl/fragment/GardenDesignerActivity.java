/*
 * Shows one stored garden at a time as a grid of image buttons, one button per cell, and lets the
 * user switch gardens, add or delete them, and edit cells through dialogs. redrawGarden rebuilds
 * the grid from the garden at gardenIndex. Each cell's tap or long press records plantPosition and
 * opens a dialog, passing the activity as the callback. That dialog's answer returns through
 * onDialogResult, which updates both the in-memory gardens list and GardenStore, then redraws. A
 * shared static dialogGuard counter stops a second dialog from opening until a result resets it.
 */
package com.cs.biodyapp.usl.fragment;

import android.content.Context;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.animation.AlphaAnimation;
import android.widget.GridLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.core.view.ViewCompat;
import androidx.exifinterface.media.ExifInterface;

import com.bumptech.glide.Glide;
import com.crashlytics.android.Crashlytics;
import com.cs.biodyapp.R;
import com.cs.biodyapp.billing.BillingHelper;
import com.cs.biodyapp.bll.model.Garden;
import com.cs.biodyapp.bll.model.GardenDesignerPlant;
import com.cs.biodyapp.db.PlantElement;
import com.cs.biodyapp.db.GardenStore;
import com.cs.biodyapp.util.PlantCatalog;
import com.google.firebase.analytics.FirebaseAnalytics;

import app.base.common.premium.PremiumPurchaseDialog;
import app.base.common.premium.PremiumChecker;
import app.base.common.ui.dialog.CustomDialogInterface;
import app.base.common.ui.dialog.LoadingIndicator;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.Serializable;
import java.text.Normalizer;
import java.util.List;
import java.util.Map;

/**
 * Serializable so the activity can put itself into dialog argument bundles as the callback; views,
 * store and lists are transient and are not part of that serialized state.
 */
public class GardenDesignerActivity extends AppCompatActivity implements CustomDialogInterface,
		Serializable{

	private transient GardenStore gardenStore;
	private transient List<Garden> gardens;
	/**
	 * Index into gardens of the garden on screen; navigation and removal keep it between 0 and
	 * size minus 1 while the list is not empty.
	 */
	private int gardenIndex = 0;
	private transient TextView gardenNameView;
	private transient GridLayout gardenLayout;
	/**
	 * Cell index of the last tapped or long-pressed button; getElement and onDialogResult use it
	 * to know which cell a dialog result belongs to.
	 */
	private int plantPosition = 0;
	private transient Map<String, PlantElement> plantElements;
	/**
	 * Fades from 0.8 to 0.2 alpha and is played on the tapped button when an empty cell is tapped.
	 */
	private transient AlphaAnimation clickAnimation = new AlphaAnimation(
			0.8f, 0.2f
	);
	private Context context;
	// Prevents opening more than one dialog at a time
	private static int dialogGuard = 0;
	private transient BillingHelper billingHelper;
	private transient ImageButton settingsButton;

	/**
	 * Static so it can be cleared without an instance; onDialogResult calls it first, so a
	 * returned result lets the next dialog open.
	 */
	public static void resetDialogGuard(){
		dialogGuard = 0;
	}

	@Override
	public GardenDesignerPlant getElement() {
		// Looks up the current garden's plant list by the cell index in plantPosition; the list
		// holds null for empty cells, so the result can be null even when the list exists.
		if (gardens.get(gardenIndex).getPlants() != null) {
			return gardens.get(gardenIndex).getPlants().get(plantPosition);
		} else return null;
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		billingHelper = new BillingHelper(this);
		billingHelper.initialize();
		setContentView(R.layout.fragment_garden_designer);

		// Creates the store only if it is still unset, so an existing instance is reused.
		if (gardenStore == null)
			gardenStore = new GardenStore(this);
		// Map from a plant short name to its catalog entry, used by redrawGarden to find the
		// drawable for a non-custom plant.
		this.plantElements = PlantCatalog.getPlantElements();

		// Set Toolbar
		Toolbar toolbar = findViewById(R.id.my_toolbar);
		setSupportActionBar(toolbar);
		getSupportActionBar().setTitle(R.string.garden_designer);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setDisplayShowHomeEnabled(true);

		((ImageButton) findViewById(R.id.add_button)).setOnClickListener(
				v -> {
					// Non-premium users get the purchase dialog instead of a new garden.
					if (PremiumChecker.isPremium()) {
						// Adding is capped at five gardens; a sixth attempt only shows a toast.
						if (gardens.size() < 5) {
							addGarden();
						}else {
							Toast.makeText(this,
									R.string.garden_designer_max_gardens_reached
									,Toast.LENGTH_SHORT)
									.show();
						}
					} else PremiumPurchaseDialog.show(
							this,
							PreferenceManager.getDefaultSharedPreferences(
									this
							).edit(),
							0,
							billingHelper
					);
				}
		);
		((ImageButton) findViewById(R.id.arrow_left)).setOnClickListener(
				v -> {
					showPreviousGarden();
				}
		);
		((ImageButton) findViewById(R.id.arrow_right)).setOnClickListener(
				v -> {
					showNextGarden();
				}
		);
		ImageButton deleteButton = (ImageButton) findViewById(R.id.delete_button);
		// Asks for confirmation first; only the positive button calls removeCurrentGarden.
		deleteButton.setOnClickListener(
				v -> {
					// setup the alert builder
					AlertDialog.Builder builder = new AlertDialog.Builder(this);
					builder.setTitle(
							getString(R.string.garden_designer_alert_dialog_title));
					builder.setMessage(
							getString(
									R.string.garden_designer_alert_dialog_content));
					builder.setIcon(android.R.drawable.ic_dialog_alert);

					// add the buttons
					builder.setPositiveButton(
							android.R.string.yes,
							(dialog, which) -> {
								removeCurrentGarden();
							}
					);
					builder.setNegativeButton(
							android.R.string.no,
							null
					);

					// create and show the alert dialog
					builder.show();
				}
		);


		settingsButton = (ImageButton) findViewById(R.id.settings_fab_button);
		settingsButton.setOnClickListener(
				v -> {
					// Any open dialog has raised dialogGuard, so a second tap returns here until
					// onDialogResult resets it.
					if (dialogGuard > 0) return;
					dialogGuard++;
					// set the custom dialog components
					GardenSettingsDialog cdd = new GardenSettingsDialog();
					Bundle bundle = new Bundle();
					// The settings dialog gets this activity as its callback, plus the current
					// name and grid size as defaults.
					bundle.putSerializable("customDialogInterface", this);
					bundle.putString(
							"defaultName",
							gardenNameView.getText().toString()
					);
					bundle.putInt(
							"columnCount",
							gardenLayout.getColumnCount()
					);
					bundle.putInt("rowCount", gardenLayout.getRowCount());
					cdd.setArguments(bundle);

					//show dialog
					cdd.show(getSupportFragmentManager(), "garden_designer_settings");
				}
		);

		//Set main garden layout
		gardenNameView = (TextView) findViewById(R.id.garden_name);
		gardenLayout = findViewById(R.id.garden_layout);
		// No default margins and bounds alignment, so the 1-pixel margins set per button decide
		// the spacing.
		gardenLayout.setUseDefaultMargins(false);
		gardenLayout.setAlignmentMode(GridLayout.ALIGN_BOUNDS);
		gardenLayout.setRowOrderPreserved(false);
		// The list must be loaded before redrawGarden, which indexes into it.
		gardens = gardenStore.getGardens();
		redrawGarden();
		// The grid is drawn by now, so any loading indicator is turned off.
		if (this instanceof LoadingIndicator) ((LoadingIndicator) this).setLoading(false);
	}

	@Override
	public void onResume() {
		super.onResume();
		FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(
				this
		);
		mFirebaseAnalytics.setCurrentScreen(
				this,
				"Garden designer",
				GardenDesignerActivity.class.getSimpleName()
		);
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	@Override
	public boolean onSupportNavigateUp() {
		onBackPressed();
		return true;
	}

	private void redrawGarden() {
		Garden garden;
		// With no gardens stored, a default 6 by 8 garden is inserted and added, so the grid
		// always has a garden to draw.
		if (gardens.size() > 0) {
			garden = gardens.get(gardenIndex);
		} else {
			garden = new Garden();
			garden.setName(getResources().getString(R.string.garden_designer_default_name));
			garden.setColumnCount(6);
			garden.setRowCount(8);
			garden = gardenStore.insertGarden(garden);
			gardens.add(garden);
		}
		// Cell size is computed from the garden's dimensions before the grid is rebuilt.
		int size = computeButtonSize(garden.getColumnCount(), garden.getRowCount());
		gardenNameView.setText(garden.getName());
		// Old buttons are dropped so switching gardens or sizes does not leave stale cells.
		gardenLayout.removeAllViews();
		gardenLayout.setColumnCount(garden.getColumnCount());
		gardenLayout.setRowCount(garden.getRowCount());

		// One button per cell, e.g. 6 columns by 8 rows gives 48 buttons with indexes 0 to 47.
		for (int i = 0; i < garden.getColumnCount() * garden.getRowCount(); i++) {
			final ImageButton button = new ImageButton(this);
			button.setId(ViewCompat.generateViewId());
			if (garden.getPlants() != null && garden.getPlants()
					.get(i) != null) {
				try {
					if(!garden.getPlants()
							.get(i).isCustom()) {
						Resources resources = getResources();

						// The drawable name comes from the catalog file name: NFD splits accented
						// letters into base letter plus combining mark, and the regex strips the
						// non-ASCII marks, so é becomes e.
						final int resourceID = resources.getIdentifier(
								Normalizer.normalize(plantElements.get(garden.getPlants()
										.get(i).getShortName()).getImageFilename(), Normalizer.Form.NFD)
										.replaceAll("[^\\p{ASCII}]", ""),
								"drawable",
								getPackageName());
						Glide.with(this)
								.load(resourceID)
								.fitCenter()
								.into(button);
					}
					else{
						// Custom plants store a file path, which is turned into a content URI
						// through the app's FileProvider authority before loading.
						File file = new File( garden.getPlants()
								.get(i).getImageFilename() );
						Uri selectedImage = FileProvider.getUriForFile(context,
								"com.cs.biodyapp.provider", file);
						InputStream imageStream = null;
						try {
							imageStream = getContentResolver().openInputStream(
									selectedImage);
							ExifInterface exif = new ExifInterface(imageStream);
							exif.getAttributeInt(
									ExifInterface.TAG_ORIENTATION,
									ExifInterface.ORIENTATION_NORMAL
							);
							Glide.with(this)
									.load(selectedImage)
									.fitCenter()
									.into(button);
						} catch (FileNotFoundException e1) {
							Crashlytics.logException(e1);
							e1.printStackTrace();
						} catch (IOException e1) {
							Crashlytics.logException(e1);
							e1.printStackTrace();
						} finally {
							// The stream is closed in every case, and a failure to close is
							// ignored.
							if (imageStream != null) {
								try {
									imageStream.close();
								} catch (IOException ignored) {
								}
							}
						}
					}
					// Tapping an occupied cell opens the plant info dialog for that cell.
					button.setOnClickListener(v -> {
						if (dialogGuard > 0) return;
						dialogGuard++;
						plantPosition = (int) v.getTag(
								R.id.TAG_BUTTON_ID);

						// set the custom dialog components
						GardenPlantInfoDialog cdd = new GardenPlantInfoDialog();
						Bundle bundle = new Bundle();
						bundle.putSerializable(
								"customDialogInterface",
								this
						);
						cdd.setArguments(bundle);

						//show dialog
						cdd.show(
								getSupportFragmentManager(),
								"garden_designer_plant_info"
						);
					});
				} catch (Exception e) {
					// Drop the plant entry that could not be displayed
					Crashlytics.logException(e);
					// Any failure while showing this cell deletes the stored plant by its id, and
					// the loop carries on with the next cell.
					gardenStore.deletePlant(garden.getPlants()
							.get(i).getId());
				}

			} else {
				// Tapping an empty cell opens the plant chooser dialog after the fade animation.
				button.setOnClickListener(v -> {
					if (dialogGuard > 0) return;
					dialogGuard++;
					plantPosition = (int) v.getTag(
							R.id.TAG_BUTTON_ID);
					v.startAnimation(clickAnimation);

					// set the custom dialog components
					GardenPlantsChooserDialog cdd = new GardenPlantsChooserDialog();
					Bundle bundle = new Bundle();
					bundle.putSerializable("customDialogInterface", this);
					cdd.setArguments(bundle);

					//show dialog
					cdd.show(
							getSupportFragmentManager(),
							"garden_designer_plants_chooser"
					);
				});
			}
			button.setMinimumWidth(size);
			button.setMinimumHeight(size);
			button.setBackgroundColor(ContextCompat.getColor(
					this,
					R.color.caldroid_white
			));
			// The cell index is stored as a tag; every listener reads it back into plantPosition.
			button.setTag(R.id.TAG_BUTTON_ID, i);
			// A long press opens the info dialog for any cell, empty or not, and consumes the
			// event even when the guard blocks it.
			button.setOnLongClickListener(v -> {
				if (dialogGuard > 0) return true;
				dialogGuard++;
				plantPosition = (int) v.getTag(R.id.TAG_BUTTON_ID);

				// set the custom dialog components
				GardenPlantInfoDialog cdd = new GardenPlantInfoDialog();
				Bundle bundle = new Bundle();
				bundle.putSerializable("customDialogInterface", this);
				cdd.setArguments(bundle);

				//show dialog
				cdd.show(
						getSupportFragmentManager(),
						"garden_designer_plant_info"
				);
				return true;
			});
			GridLayout.LayoutParams params =
					new GridLayout.LayoutParams();
			// A 1-pixel margin on each side keeps the cells visibly apart.
			params.setMargins(1,1,1,1);
			button.setLayoutParams(params);
			button.setScaleType(ImageView.ScaleType.FIT_CENTER);
			gardenLayout.addView(button, i);
		}
	}

	public void showNextGarden() {
		// Moves only while a later garden exists; at the last one it shows a toast.
		if (gardenIndex < gardens.size() - 1) {
			gardenIndex++;
			redrawGarden();
		}
		else Toast.makeText(this, getResources().getString(R.string.garden_designer_no_more_gardens), Toast.LENGTH_SHORT).show();
	}

	public void showPreviousGarden() {
		if (gardenIndex > 0) {
			gardenIndex--;
			redrawGarden();
		}
		else Toast.makeText(this, getResources().getString(R.string.garden_designer_no_more_gardens), Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onDialogResult(Object[] object) {
		Crashlytics.setString("last_UI_action", "User validated new settings for garden designer");
		resetDialogGuard();
		// Result code 1 carries name, column count and row count in slots 1 to 3.
		if (object[0] == Integer.valueOf(1)) {
			Boolean existingGarden = true;
			// With no gardens, a fresh one is created here and later inserted rather than updated.
			if (gardens.isEmpty()) {
				Garden garden = new Garden();
				gardens.add(garden);
				existingGarden = false;
			}
			Garden garden = gardens.get(gardenIndex);
			// Cell indexes depend on the dimensions, so a changed column or row count clears the
			// garden's plants from store and list.
			boolean needPlantsClearing = garden.getColumnCount() != (int) object[2] ||
					garden.getRowCount() != (int) object[3];
			garden.setName((String) object[1]);
			garden.setColumnCount((int) object[2]);
			garden.setRowCount((int) object[3]);
			if (existingGarden) {
				if (needPlantsClearing) {
					gardenStore.deleteGardenPlants(garden.getId());
					garden.getPlants().clear();
				}
				gardenStore.updateGarden(garden);
			}
			else gardenStore.insertGarden(garden);
		} else if (object[0] == Integer.valueOf(2)) {
			// Result code 2 carries a catalog PlantElement, copied into a new plant placed at
			// plantPosition.
			PlantElement plantElement = (PlantElement) object[1];
			Garden garden = gardens.get(gardenIndex);
			GardenDesignerPlant gardenPlant = new GardenDesignerPlant();
			gardenPlant.setGardenId(garden.getId());
			gardenPlant.setLongName(plantElement.getLongName());
			gardenPlant.setType(plantElement.getType());
			gardenPlant.setPosition(plantPosition);
			gardenPlant.setCustom(plantElement.isCustom());
			gardenPlant.setImageFilename(plantElement.getImageFilename());
			// An empty cell gets a new stored row; an occupied one keeps its existing id and is
			// updated in place.
			if (getElement() == null) {
				Long id = gardenStore.insertPlant(gardenPlant);
				gardenPlant.setId(id);
			}
			else {
				gardenPlant.setId(getElement().getId());
				gardenStore.updatePlant(gardenPlant);
			}
			// Also puts the plant into the in-memory list, so the redraw below shows it.
			garden.addPlant(gardenPlant);
		} else if (object[0] == Integer.valueOf(3)) {
			GardenDesignerPlant gardenPlant = (GardenDesignerPlant)
					object[1];
			// Result code 3 carries a plant to place at plantPosition; a null payload means the
			// current cell's plant is removed.
			if (gardenPlant != null) {
				Garden garden = gardens.get(gardenIndex);
				gardenPlant.setPosition(plantPosition);
				gardenPlant.setGardenId(garden.getId());
				if(getElement() == null) {
					Long id = gardenStore.insertPlant(gardenPlant);
					gardenPlant.setId(id);
				}
				else {
					gardenPlant.setId(getElement().getId());
					gardenStore.updatePlant(gardenPlant);
				}
				garden.addPlant(gardenPlant);
			}
			else if (getElement() != null) {
				// Removes the plant from the store and from the list at its recorded position.
				gardenStore.deletePlant(getElement().getId());
				gardens.get(gardenIndex).getPlants().remove(getElement().getPosition());
			}
		}
		// Every result ends with a full redraw, so the grid reflects both store and list changes.
		redrawGarden();
	}

	/**
	 * Deletes the currently shown garden and shows a remaining one.
	 */
	public void removeCurrentGarden() {
		// Deletes from the store first, then from the in-memory list.
		gardenStore.deleteGarden(gardens.get(gardenIndex));
		gardens.remove(gardenIndex);
		// Clamps the index, e.g. three gardens showing index 2 leaves two gardens, so the index
		// becomes 1; an empty list keeps 0 and redrawGarden creates a default garden.
		if(!gardens.isEmpty() && gardenIndex > gardens.size() - 1) gardenIndex = gardens.size() - 1;
		redrawGarden();
	}

	/**
	 * Adds a Garden object with the default size and a numbered default name, and shows it.
	 */
	public void addGarden() {
		Garden garden = new Garden();
		// For example, with two existing gardens the new name is the default name followed by 3.
		String name = getResources().getString(R.string.garden_designer_default_name);
		if(gardens.size() > 0) name += " " + (gardens.size() + 1);	/* If there are already gardens, the name is numbered after their count */
		garden.setName(name);
		garden.setColumnCount(6);
		garden.setRowCount(8);

		gardens.add(garden);
		gardenStore.insertGarden(garden);
		// The new garden is last in the list, so it becomes the one shown.
		gardenIndex = gardens.size() - 1;
		redrawGarden();
	}

	/**
	 * Returns the size of the button in pixels, for the Garden Layout to fill.
	 * @param columnCount the size of the garden in columns/width
	 * @param rowCount the size of the garden in rows/height
	 * @return the size of the button in pixels
	 */
	private int computeButtonSize(final int columnCount, final int rowCount) {
		TypedValue tv = new TypedValue();
		int actionBarHeight = 0;
		if (getTheme().resolveAttribute(R.attr.actionBarSize, tv, true)) {
			// Twice the theme's action bar height is reserved for the bars above the grid; if the
			// attribute does not resolve, nothing is reserved.
			actionBarHeight = TypedValue.complexToDimensionPixelSize(tv.data, getResources().getDisplayMetrics()) * 2;
		}
		DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
		float screenHeight = (float) displayMetrics.heightPixels;
		float screenWidth = (float) displayMetrics.widthPixels;

		screenHeight -= actionBarHeight;

		// Example: 1080 by 1920 pixels with 294 pixels reserved leaves 1626; 6 columns give 180
		// per column and 8 rows give 203.25 per row.
		float ratioWidth = screenWidth / (float) columnCount;
		float ratioHeight = screenHeight / (float) rowCount;

		float multiplier;
		if(ratioWidth < ratioHeight) {	/* The ratio of the width is smaller, we are going to fill the full width */
			multiplier = 1;
			// Width is the tighter side in that example, so 1080 / (6 + 1) rounds to 154 pixels
			// per button; the extra column leaves a spare margin.
			return Math.round( (float) screenWidth / (float) (columnCount + multiplier) );
		} else {	/* The ratio of the height is smaller, we are going to fill the full height */
			multiplier = 2;
			// When height is tighter, two extra rows are left spare, e.g. 1626 / (12 + 2) rounds
			// to 116 for a 12-row garden on a wide screen.
			return Math.round( (float) screenHeight / (float) (rowCount + multiplier) );
		}
	}
}
