package threads.server;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import app.viewmodel.FileInfoViewModel;

public class MainActivity extends Activity {
    public static final int REQUEST_CODE = 1;
    public FileInfoViewModel stateModel;
    public View mainLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        stateModel = new FileInfoViewModel(getApplication());
        mainLayout = new FrameLayout(this);
        setContentView(mainLayout);
    }
}
