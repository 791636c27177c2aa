/*
 * Shows a confirmation dialog with the given message from its constructor, so creating a subclass
 * instance displays it at once. On OK it fetches the application's titles storage and calls
 * onPreExecute, execute and onPostExecute in that order. It then calls onFinish whether or not
 * those steps threw a DAOException or TitlesStorageException, and a throw skips the steps after
 * it. Cancel only dismisses the dialog, and onFinish is not called.
 */
package com.sellalin.jmsenduserapp.utils;

import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import com.sellalin.dataaccess.DAOException;
import com.sellalin.jmsenduserapp.JMSApplication;
import com.sellalin.jmsenduserapp.R;
import com.sellalin.jmsenduserapp.bluepass.BPTitlesStorage;
import com.sellalin.jmsenduserapp.common.view.JMSActivity;
import com.sellalin.jmsenduserapp.model.business.transientcard.TransientCard;
import com.brivemex.common.utils.JWLocalizer;
import com.brivemex.sdk.ble.parking.negotiaton.business.storage.TitlesStorageException;

import timber.log.Timber;

public  abstract class DeleteUpdatePassUtil {

    public abstract void onPreExecute();
    public abstract void execute(BPTitlesStorage storage, TransientCard passbook) throws DAOException, TitlesStorageException;
    public abstract void onPostExecute(TransientCard passbook);

    protected abstract void onFinish();

    /**
     * The abstract hooks run only later, on the OK click, so they see subclass fields already set
     * after this constructor returns.
     */
    protected DeleteUpdatePassUtil(final JMSActivity context, final TransientCard passbook, final String message) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage(message);
        builder.setPositiveButton(JWLocalizer.get(R.string.generic_ok, context), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                final BPTitlesStorage titlesStorage = JMSApplication.get(context).getStorageTitles();
                try {
                    onPreExecute();
                    execute(titlesStorage, passbook);
                    onPostExecute(passbook);
                } catch (DAOException e) {
                    Timber.e(e);
                } catch (TitlesStorageException e) {
                    Timber.e(e);
                }
                onFinish();
            }
        });
        builder.setNegativeButton(JWLocalizer.get(R.string.generic_cancel, context), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.show();
    }
}
