/*
 * Handles the save view in the new-list dialog by starting WalkmanEditActivity with the typed name
 * as the edittext extra.
 */
package com.seltefen.poem.walkman;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.seltefen.poem3.R;

class SaveClickListener implements View.OnClickListener {
	final WalkmanFragment fragment ;
	final EditText nameInput ;
	final Dialog dialog ;
	
	SaveClickListener(WalkmanFragment fragment,EditText nameInput, Dialog dialog){
		this.fragment = fragment ;
		this.nameInput = nameInput ;
		this.dialog = dialog ;
	}
	@Override
	public void onClick(View v) {
		// Only an empty name is refused, and the dialog stays open; a name made only of spaces is
		// not empty and passes.
		if(nameInput.getText().toString()==null||nameInput.getText().toString().equals("")){
			Toast.makeText(fragment.getActivity(), "输入不能为空", Toast.LENGTH_SHORT).show();
		}else{
			// The dialog is closed before the edit screen starts, so it is no longer shown above
			// the list.
			dialog.dismiss();
			Intent intent = new Intent(fragment.getActivity(),WalkmanEditActivity.class);
			intent.putExtra("edittext", nameInput.getText().toString());
			fragment.getActivity().startActivity(intent);
			fragment.getActivity().overridePendingTransition(R.anim.activity_back_in, R.anim.activity_back_out);
		}
	}
}
