/*
 * Builds the full-screen code view from the extras that QRCodeDetailActivity passes as arguments.
 * It loads the matching pass from local storage by its type and id, hands the code content to
 * FullScreenQRViewer with QR format, and shows the code id as text over the blurred background
 * bitmap. Tapping the dark layer or navigating up finishes the host activity with a fade. When the
 * fragment is destroyed, a pass that was loaded is synchronized through PassesSynchronizer.
 */
package com.sellalin.jmsenduserapp.ticket.view;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.sellalin.dataaccess.DAOException;
import com.sellalin.dataaccess.DAOFactory;
import com.sellalin.dataaccess.dao.DBTransientCardDao;
import com.sellalin.jmsenduserapp.R;
import com.sellalin.jmsenduserapp.common.view.JMSGenericFragment;
import com.sellalin.jmsenduserapp.model.business.JPPass;
import com.sellalin.jmsenduserapp.model.business.mappers.seasonal.SeasonalMapperKt;
import com.sellalin.jmsenduserapp.model.business.mappers.transientcard.TransientCardMapperKt;
import com.sellalin.jmsenduserapp.model.business.seasonal.Seasonal;
import com.sellalin.jmsenduserapp.model.business.transientcard.TransientCard;
import com.sellalin.jmsenduserapp.persistence.DAOFactoryProxy;
import com.sellalin.jmsenduserapp.ticket.FullScreenQRViewer;
import com.sellalin.jmsenduserapp.utils.CodeGenerator;
import com.sellalin.jmsenduserapp.utils.PassesSynchronizer;

import timber.log.Timber;

public class QRCodeDetailFragment extends JMSGenericFragment {

    /**
     * Stays null when no pass type was given, the type is neither Seasonal nor TransientCard, or
     * the lookup failed; in those cases onDestroy skips synchronization.
     */
    JPPass passToUse = null;

    public static QRCodeDetailFragment newInstance(Bundle extras) {
        QRCodeDetailFragment qrCodeDetailFragment = new QRCodeDetailFragment();
        qrCodeDetailFragment.setArguments(extras);
        return qrCodeDetailFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Options menu and toolbar setup happen only when the host is PassesActivity.
        if (getActivity() instanceof PassesActivity) {
            setHasOptionsMenu(true);
            ((PassesActivity) getActivity()).setupToolbar(QRCodeDetailFragment.class);
        }

        final String codeId = getArguments().getString(QRCodeDetailActivity.EXTRA_CODE_ID);
        final String codeContent = getArguments().getString(QRCodeDetailActivity.EXTRA_CODE_CONTENT);
        // A missing pass id becomes the empty string, which is still used for the lookup below.
        final String passId = getArguments().getString("pass_id", "");
        final Bitmap bitmapBg = getArguments().getParcelable(QRCodeDetailActivity.EXTRA_BITMAP_BACKGROUND);

        // Holds the Class object that QRCodeDetailActivity.start stored, so an identity comparison
        // with == selects the DAO.
        Class passType = (Class) getArguments().getSerializable("pass_type");

        if (passType == Seasonal.class) {
            try {
                passToUse = SeasonalMapperKt.toSeasonal(DAOFactoryProxy.INSTANCE.getSeasonalDAO(getActivity()).get(passId));
            } catch (final DAOException e) {
                Timber.e(e);
            }
        } else if (passType == TransientCard.class) {

            try {
                // Transient cards are looked up with the DB id type, and the mapper also receives
                // the parking DAO.
                passToUse = TransientCardMapperKt.toTransientCard(
                        DAOFactoryProxy.INSTANCE.getTransientCardDAO(getActivity()).get(passId, DBTransientCardDao.DBTransientCardIdType.DB),
                        DAOFactory.getInstance().getParkingDAO(getActivity()));
            } catch (DAOException e) {
                // Lookup failures are only logged, and the code view is still built without a
                // loaded pass.
                Timber.e(e);
            }
        }

        final View v = inflater.inflate(R.layout.qrcode_detail_fragment, container, false);

        final ProgressBar progress = (ProgressBar) v.findViewById(R.id.progress_bar);
        final ImageView imageViewCode = (ImageView) v.findViewById(R.id.image_view_code);
        final TextView textViewCode = (TextView) v.findViewById(R.id.text_view_code);
        textViewCode.setText(codeId);

        final View darkerLayer = v.findViewById(R.id.darker_layer);
        darkerLayer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getActivity().finish();
                getActivity().overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
            }
        });


        try {
            // The result of build is not kept; if a mandatory field is missing the builder throws,
            // the error is logged and the view is returned anyway.
            new FullScreenQRViewer.FullScreenQRViewerBuilder()
                    .setViewLoader(progress)
                    .setImageViewCode(imageViewCode)
                    .setCode(codeContent)
                    .setFormats(CodeGenerator.CodeFormat.QR_CODE)
                    .build();
        } catch (FullScreenQRViewer.FullScreenQRViewerBuilder.MissingMandatoryField missingMandatoryField) {
            Timber.e(missingMandatoryField, "onActivityCreated: ");
        }

        final ImageView blurredBackground = (ImageView) v.findViewById(R.id.blurred_background);
        // The bitmap comes from the blur callback in QRCodeDetailActivity.start; if the extra is
        // absent it is null and no background image is shown.
        blurredBackground.setImageBitmap(bitmapBg);
        return v;
    }

    @Override
    protected boolean onSupportNavigateUp() {

        getActivity().finish();
        getActivity().overridePendingTransition(R.anim.fade_in, R.anim.fade_out);

        return true;
    }


    @Override
    public void onDestroy() {
        if (passToUse != null) {
            PassesSynchronizer.INSTANCE.synchronizeWithJW(passToUse, null);
        }
        super.onDestroy();
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        // Hides the search item that PassesActivity adds to the options menu.
        menu.findItem(R.id.search).setVisible(false);
    }
}
