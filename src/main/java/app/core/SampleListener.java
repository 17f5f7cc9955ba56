package app.core;

import java.util.List;

final class SampleListener implements SamplePointCallback {
	private final ImageCropView view;

	@Override
	public final void addSample(SamplePoint sample) {
		List<SamplePoint> list;
		synchronized (list = this.view.points) {
			list.add(sample);
			int maxSize;
			// Once more than 20 points are queued, drop the oldest ones
			if ((maxSize = list.size()) > 20) {
				// With 21 points this clears the oldest 11, which leaves the newest 10.
				list.subList(0, maxSize - 10).clear();
			}
		}
	}

	SampleListener(final ImageCropView view) {
		this.view = view;
	}
}
