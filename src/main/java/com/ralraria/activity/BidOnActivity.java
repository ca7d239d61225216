package com.ralraria.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.gson.Gson;
import com.ralraria.Model.SendDataModel;
import com.ralraria.R;
import com.ralraria.adminactivity.BetActivity;

import java.util.ArrayList;

import retrofit2.Call;

/**
 * A bet on every number its input covers, each at the given points (cost = points × count):
 * confirmed in an AlertDialog, then sent with bid_on = the input and JSON = the numbers.
 */
public abstract class BidOnActivity extends BetActivity implements TextWatcher {

    private final String unit, empty;
    protected EditText editTextDigits, editTextPoints;
    private TextView txtTotal;
    /**
     * Final and refilled in place, since subclasses hand this same list to adapters.
     */
    protected final ArrayList<String> numbers = new ArrayList<>();

    /** unit: "Pattis" or "Jodis" in the confirmation; empty: the toast when the input covers none. */
    protected BidOnActivity(int layout, String unit, String empty) {
        super(layout, R.id.textBalance);
        this.unit = unit;
        this.empty = empty;
    }

    /** The numbers the input covers. */
    protected abstract ArrayList<String> covered();

    /** The save request (the Star one on a Star slot where the screen has one). */
    protected abstract Call<SendDataModel> saveCall(String bidOn, String point, String json);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView textSession = findViewById(R.id.textSession);
        if (textSession != null) { // only the patti screens show the session
            textSession.setText(open_close);
        }
        txtTotal = findViewById(R.id.txtTotal);
        editTextDigits = findViewById(R.id.editTextDigits);
        editTextPoints = findViewById(R.id.editTextPoints);
        if (editTextDigits != null) { // Red Family Jodi picks from a spinner
            editTextDigits.addTextChangedListener(this);
        }
        // Every layout must have editTextPoints; unlike the digits field it is not null-checked.
        editTextPoints.addTextChangedListener(this);
        findViewById(R.id.buttonSubmit).setOnClickListener(v -> validation());
    }

    /**
     * Reads editTextDigits, so a screen without that field must override this.
     */
    protected String bidOn() {
        return editTextDigits.getText().toString().trim();
    }

    /** Shows the numbers under the fields. */
    protected void show() {
        ((TextView) findViewById(R.id.textNumbers)).setText(TextUtils.join("  ", numbers));
    }

    /** Works out the numbers and the cost from the fields and shows them. */
    private int update() {
        // Runs on every keystroke in either field; the list is cleared, not replaced, so an
        // adapter holding it sees the new contents.
        numbers.clear();
        numbers.addAll(covered());
        show();
        int point = 0;
        try {
            // Non-numeric input or a value beyond int range also falls back to 0.
            point = Integer.parseInt(editTextPoints.getText().toString().trim());
        } catch (NumberFormatException e) {
            // empty points count as 0
        }
        // For example 10 points over 12 numbers shows 120.
        txtTotal.setText(String.valueOf(point * numbers.size()));
        return point;
    }

    private void validation() {
        // Recomputed here so the check uses current input even when no text change fired, as with
        // a spinner pick.
        int point = update();
        // Points are checked before the numbers, so 0 points gives this message even with none
        // covered.
        if (point < 5) {
            showMessage("Bidding point must be greater than 5");
        } else if (numbers.isEmpty()) {
            showMessage(empty);
        } else {
            getBalance();
            // bidOn and json are fixed here, so edits made while the dialog is open don't change
            // what Submit sends.
            String bidOn = bidOn();
            String json = new Gson().toJson(numbers);
            new AlertDialog.Builder(this)
                    .setTitle(GameName)
                    .setMessage("Total " + unit + ": " + numbers.size() + "\nTotal Amount: " + point * numbers.size()
                            + "\nBalance: " + balance)
                    .setPositiveButton("Submit", (dialog, which) -> sendSavedData(saveCall(bidOn, String.valueOf(point), json)))
                    .setNegativeButton("Cancel", null)
                    .show();
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        update();
    }
}
