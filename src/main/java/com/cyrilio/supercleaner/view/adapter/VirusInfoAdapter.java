package com.cyrilio.supercleaner.view.adapter;

import android.content.Context;
import androidx.databinding.ViewDataBinding;

import com.cyrilio.antivirus.bean.Scan;
import com.cyrilio.base_module.base_adapter.BaseRvHeaderFooterAdapter;
import com.cyrilio.supercleaner.databinding.ItemVirusInfoBinding;
import com.mera.antivirus.supercleaner.R;

/**
 * One row per scan engine, showing its platform and result.
 */
public class VirusInfoAdapter extends BaseRvHeaderFooterAdapter<Scan> {
    public VirusInfoAdapter(Context context) {
        super(context);
    }

    @Override
    protected int getDataViewType(int position) {
        return 0;
    }

    @Override
    protected int getLayoutId(int position) {
        return R.layout.recycle_item_virus_info;
    }

    @Override
    protected void bindItem(ViewDataBinding binding, Scan object, int position) {
        binding.setVariable(13, object);
        ItemVirusInfoBinding virusInfoBinding = (ItemVirusInfoBinding) binding;
        String infoResult = object.getResult();
        // Only "safe", in any letter case, uses the title color. Any other result is red.
        if (!infoResult.equalsIgnoreCase("safe")) {
            virusInfoBinding.resultView.setTextColor(context.getResources().getColor(R.color.colorRed));
        } else {
            virusInfoBinding.resultView.setTextColor(context.getResources().getColor(R.color.txt_title));
        }
        // The string takes the platform, then the result. For example, "A" and "safe".
        String result = String.format(context.getResources().getString(R.string.virus_info_hint), object.getPlatform(),
                object.getResult());
        virusInfoBinding.resultView.setText(result);
    }
}
