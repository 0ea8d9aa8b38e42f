/*
 * Offers two entries. One opens the passcode style grid. The other lists the lengths from
 * passcode_lengths and starts the setting screen for the saved type, passing NewPasscode and the
 * chosen length. On the PIN and pattern screens those extras skip the current-passcode check and
 * ask for a new passcode of that many dots, typed twice.
 */
package fifo.livelockscreen.kittylivelockscreen;

import android.app.AlertDialog;
import android.app.Fragment;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * The passcode settings, reached once the current passcode is confirmed: the style grid, and the
 * passcode's length, set by setting the passcode again with that many dots.
 */
public class PasscodeSettingsFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_passcode_settings, container, false);
        view.findViewById(R.id.passcode_style).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), PasscodeSettingActivity.class));
            }
        });
        view.findViewById(R.id.passcode_length).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each entry must be a plain integer because it goes through Integer.parseInt, and
                // it must lie between one and eight, the number of dots the PIN pad holds.
                final String[] lengths = getResources().getStringArray(R.array.passcode_lengths);
                new AlertDialog.Builder(getActivity())
                        .setTitle(R.string.passcode_length)
                        .setItems(lengths, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                Intent intent = new Intent(getActivity(), passcodeScreen());
                                // The PIN screen checks only whether NewPasscode is present, so
                                // the value "Yes" itself is not read there.
                                intent.putExtra("NewPasscode", "Yes");
                                // The extra's key is spelt ChangePasscodeLenth on both sides and
                                // must stay spelt alike to be read.
                                intent.putExtra("ChangePasscodeLenth", Integer.parseInt(lengths[which]));
                                startActivity(intent);
                            }
                        })
                        .show();
            }
        });
        return view;
    }

    /** The screen that sets a passcode of the saved type; with none saved, a PIN's. */
    private Class<?> passcodeScreen() {
        // Type names are those the setting screens save on success, for example "Pin" and
        // "Pattern". Both "Pin" and the unset "0" fall to the default PIN screen.
        String type = getActivity().getSharedPreferences("pref", Context.MODE_PRIVATE).getString("PasscodeType", "0");
        switch (type) {
            case "Pattern":
                return StarPatternActivity.class;
            case "Photo":
                return SetPhotoPasscodeActivity.class;
            case "PhotoHeart":
                return SetPhotoHeartPasscodeActivity.class;
            case "PhotoSquare":
                return StarSetPhotoSquarePasscodeActivity.class;
            case "PhotoBigStar":
                return SetPhotoBigStarPasscodeActivity.class;
            case "PhotoOcta":
                return SetPhotoOctaPasscodeActivity.class;
            case "PhotoStar":
                return StarSetPhotoStarPasscodeActivity.class;
            default:
                return StarSetPinPasscodeActivity.class;
        }
    }
}
