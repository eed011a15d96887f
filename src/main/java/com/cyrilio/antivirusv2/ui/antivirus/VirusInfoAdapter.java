/*
 * Turns a scan result string into rows and draws each row as one formatted line of text. setResult
 * parses the string into Scan items and hands them to the base adapter through setData. The base
 * adapter then calls getLayoutId and bindItem for each row, and bindItem colours the line by its
 * verdict before filling in the hint text.
 */
package com.cyrilio.antivirusv2.ui.antivirus;

import android.content.Context;
import androidx.databinding.ViewDataBinding;

import com.cyrilio.antivirus.bean.Scan;
import com.cyrilio.base_module.base_adapter.BaseRvHeaderFooterAdapter;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import com.cyrilio.antivirusv2.databinding.RecyclerVirusInfoBinding;
import com.mera.antivirus.supercleaner.R;

public class VirusInfoAdapter extends BaseRvHeaderFooterAdapter<Scan> {
    public VirusInfoAdapter() {
    }

    public VirusInfoAdapter(Context context) {
        super(context);
    }

    /**
     * Shows a scan result: a JSON object of engine to verdict, one row each, or any other text as
     * a single row.
     */
    public void setResult(String resultJson) {
        try {
            JSONObject jsonObject = new JSONObject(resultJson);
            List<Scan> scans = new ArrayList<>();
            // Each key of the object becomes one row, in the order JSONObject.keys() yields them,
            // and an empty object gives an empty list. optString turns a non-string value, such as
            // a number or nested object, into its string form.
            Iterator<String> keys = jsonObject.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                Scan scan = new Scan(key, jsonObject.optString(key));
                scans.add(scan);
            }
            setData(scans);
        } catch (JSONException e) {
            e.printStackTrace();
            List<Scan> scans = new ArrayList<>();
            scans.add(new Scan("Trustlook", resultJson));
            setData(scans);
        }
    }

    @Override
    protected int getDataViewType(int position) {
        // Every row uses the same view type and the same layout.
        return 0;
    }

    @Override
    protected int getLayoutId(int position) {
        return R.layout.recycler_virus_info;
    }

    @Override
    protected void bindItem(ViewDataBinding binding, Scan object, int position) {
        binding.setVariable(13, object);
        RecyclerVirusInfoBinding virusInfoBinding = (RecyclerVirusInfoBinding) binding;
        String infoResult = object.getResult();
        // Only a verdict equal to "safe", ignoring case, gets the title colour. Any other text,
        // for example "Trojan" or "SAFE!", is drawn red.
        if (!infoResult.equalsIgnoreCase("safe")) {
            virusInfoBinding.resultView.setTextColor(context.getResources().getColor(R.color.colorRed));
        } else {
            virusInfoBinding.resultView.setTextColor(context.getResources().getColor(R.color.txt_title));
        }
        String result = String.format(context.getResources().getString(R.string.virus_info_hint), object.getPlatform(),
                object.getResult());
        virusInfoBinding.resultView.setText(result);
    }
}
