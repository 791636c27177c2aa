/*
 * Scans barcodes from the camera and, once the user confirms a read, moves on to choosing a
 * parking for it. onActivityCreated configures the embedded scanner view for five formats,
 * registers a continuous callback, and then prepares the beep helper and the camera permission
 * helper. onResume checks the camera permission and resumes the scanner, and onPause pauses it. A
 * successful read pauses scanning and shows a dialog whose OK button pushes either the selectable
 * parkings list or the location search, carrying the code and the parent activity class. A denied
 * permission closes the hosting activity.
 */
package com.sellalin.jmsenduserapp.scanner.view;

import android.Manifest;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AlertDialog;

import com.bririno.erkit.PermissionGranter;
import com.sellalin.jmsenduserapp.R;
import com.sellalin.jmsenduserapp.common.view.JMSActivity;
import com.sellalin.jmsenduserapp.common.view.JMSGenericFragment;
import com.sellalin.jmsenduserapp.databinding.ScanPassFragmentBinding;
import com.sellalin.jmsenduserapp.parking.viewmodel.LocationSuggestionViewModel;
import com.google.zxing.ResultPoint;
import com.google.zxing.client.android.BeepManager;
import com.google.zxing.integration.android.IntentIntegrator;
import com.brivemex.common.utils.JWLocalizer;
import com.brivemex.common.whitelabel.JWWhiteLabel;
import com.brivemex.common.whitelabel.model.style.WLColors;
import com.journeyapps.barcodescanner.BarcodeCallback;
import com.journeyapps.barcodescanner.BarcodeResult;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;

import java.util.LinkedList;
import java.util.List;

public class ScanPassFragment extends JMSGenericFragment implements PermissionGranter.OnGrantListener {


    private BeepManager beepManager;
    private PermissionGranter permissionGranter;
    /**
     * The last accepted read, used to drop repeats of the same text; it is reset on each resume.
     */
    private BarcodeResult lastResult;
    private DecoratedBarcodeView barcodeScannerView;

    public ScanPassFragment() {
    }

    /**
     * Request code used both to ask for the camera and to route the answer in
     * onRequestPermissionsResult.
     */
    private static final int REQUEST_CAMERA_PERMISSION_FROM_FRAGMENT = 99;

    @Override
    public String getTitle() {
        return JWLocalizer.get(R.string.scanPass_title, getActivity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ScanPassFragmentBinding binding = ScanPassFragmentBinding.inflate(inflater, container, false);
        barcodeScannerView = binding.scannerView;
        return binding.getRoot();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Formats are passed as names because the integrator takes a list of strings; only these
        // five are decoded.
        List<String> decodeFormats = new LinkedList<>();
        decodeFormats.add(com.google.zxing.BarcodeFormat.QR_CODE.name());
        decodeFormats.add(com.google.zxing.BarcodeFormat.DATA_MATRIX.name());
        decodeFormats.add(com.google.zxing.BarcodeFormat.CODE_128.name());
        decodeFormats.add(com.google.zxing.BarcodeFormat.ITF.name());
        decodeFormats.add(com.google.zxing.BarcodeFormat.PDF_417.name());
        IntentIntegrator qrScan = new IntentIntegrator(getActivity());
        qrScan.setOrientationLocked(true);
        qrScan.setBeepEnabled(true);
        qrScan.setPrompt("");
        qrScan.setBarcodeImageEnabled(true);
        qrScan.setDesiredBarcodeFormats(decodeFormats);
        // The scanner view takes its settings from the intent that the integrator builds, without
        // launching a separate scanning activity.
        barcodeScannerView.initializeFromIntent(qrScan.createScanIntent());
        barcodeScannerView.decodeContinuous(new BarcodeCallback() {
            @Override
            public void barcodeResult(BarcodeResult result) {
                // Reads without text are ignored.
                if (result != null && result.getText() != null) {
                    // Locks on the fragment so that the check, the update and the handling of
                    // lastResult happen together for each read. Example: two reads of "ABC" in a
                    // row produce one dialog, while "ABC" followed by "XYZ" produces two.
                    synchronized (ScanPassFragment.this) {
                        // ignore repeated reads of the same code
                        if (lastResult != null && result.getText().equals(lastResult.getText()))
                            return;
                        lastResult = result;
                        beepManager.playBeepSoundAndVibrate();
                        onSuccessfullyScanned(result.getText());
                    }
                }
            }

            @Override
            public void possibleResultPoints(List<ResultPoint> resultPoints) {
            }
        });
        // Created after the callback is registered; the scanner is resumed in onResume, which runs
        // after this method.
        beepManager = new BeepManager(this.getActivity());
        // The permission helper needs the host to be a JMSActivity to get its root view, so this
        // fragment must be hosted by one.
        permissionGranter = new PermissionGranter(this, ((JMSActivity) this.getActivity()).getRootView(), Manifest.permission.CAMERA);
        permissionGranter.setListener(this);
    }




    @Override
    public void onResume() {
        super.onResume();
        // Clearing the last read lets the same code be accepted again after the screen comes back.
        lastResult = null;

        // Asks for the camera with a localized rationale, an OK label, the primary dark colour at
        // alpha 200/255 and the light colour.
        permissionGranter.checkPermission(REQUEST_CAMERA_PERMISSION_FROM_FRAGMENT,
                JWLocalizer.get(R.string.scanPass_cameraPermission, this.getActivity()),
                JWLocalizer.get(R.string.generic_ok, this.getActivity()),
                WLColors.colorWithAlpha(200f / 255, WLColors.Type.primaryDark.get()),
                WLColors.Type.light.get());
        barcodeScannerView.resume();
    }

    @Override
    public void onPause() {
        super.onPause();
        barcodeScannerView.pause();

    }


    private void onSuccessfullyScanned(String codeContent) {
        // Pauses the scanner so that no further reads arrive while the dialog is shown.
        onPause();
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(JWLocalizer.get(R.string.generic_success, this.getActivity()));
        builder.setMessage(JWLocalizer.get(R.string.scanPass_scanning_success, this.getActivity(), codeContent));
        // The dialog cannot be cancelled, so it closes only through OK, which always continues the
        // flow.
        builder.setCancelable(false);
        builder.setPositiveButton(JWLocalizer.get(R.string.generic_ok, this.getActivity()), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                Bundle args = new Bundle();
                args.putString("CODE_CONTENT", codeContent);
                args.putString("parent_activity_class", getArguments().getString("parent_activity_class"));
                // The same setting used in the hosting activity chooses between a list around the
                // white-label default coordinates and a location search; both receive the code and
                // the parent class.
                if (JWWhiteLabel.INSTANCE.getSetup().getConfiguration().getApplyFastParkingSelection()) {
                    ScanPassSelectableParkingsFragment selectableParkingFragment =
                            ScanPassSelectableParkingsFragment.newInstance(args, JWWhiteLabel.INSTANCE.getSetup().getMap().getDefaultLatitude(),
                                    JWWhiteLabel.INSTANCE.getSetup().getMap().getDefaultLongitude(), getArguments().getString("parent_activity_class"));
                    pushFragment(selectableParkingFragment, R.id.frame_container);
                } else {
                    ScanPassLocationSuggestionFragment selectParkingFragment = ScanPassLocationSuggestionFragment.newInstance(args);
                    new LocationSuggestionViewModel(selectParkingFragment);
                    pushFragment(selectParkingFragment, R.id.frame_container);
                }
            }
        });
        builder.create().show();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions,
                                           int[] grantResults) {

        switch (requestCode) {
            case REQUEST_CAMERA_PERMISSION_FROM_FRAGMENT:
                // The permission counts as granted only when exactly one result came back and it
                // is a grant; anything else, including an empty array, counts as denied.
                if (grantResults.length == 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    permissionGranter.setPermissionGranted(true);
                } else {
                    permissionGranter.setPermissionGranted(false);
                }
                break;
            default:
                // Other request codes go to the base fragment handling.
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    public void permissionHasJustBeenGranted(int requestCode) {

    }

    /**
     * Denying the camera ends the whole hosting activity, because the scanner cannot run without
     * it.
     */
    @Override
    public void permissionHasJustBeenDenied(int requestCode) {
        this.getActivity().finish();
    }

    @Override
    public void permissionWereGranted() {

    }

    @Override
    public void permissionWereDenied() {

    }

}
