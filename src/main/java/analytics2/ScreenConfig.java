/*
 * Builds one screen's layout settings by streaming a JSON object from JsonReader2: a button list,
 * an optional aspect ratio and an orientation. Unknown keys, and values whose token type does not
 * match, are skipped.
 */
package analytics2;

import android.graphics.PointF;

import java.net.MalformedURLException;
import java.util.ArrayList;

public final class ScreenConfig {
	public PointF windowAspectRatio;
	public Orientation orientation = Orientation.UNSPECIFIED;

	public final ArrayList<ImageOffsets> buttons;

	public ScreenConfig(final JsonReader2 reader) throws MalformedURLException {
		this.buttons = new ArrayList<>();

		for (reader.expect(3); reader.hasNext(); ) {

			final String name = reader.nextName();

			if ("buttons".equals(name)) {
				// Any other token is skipped, which leaves buttons empty.
				if (reader.peek() == 1) {
					reader.readList(this.buttons, ImageOffsets.READER);
				} else {
					reader.skipValue();
				}
			} else if ("window_aspect_ratio".equals(name)) {
				if (reader.peek() == 3) {
					final PointF value = new PointF();
					for (reader.expect(3); reader.hasNext(); ) {
						final String name2 = reader.nextName();
						if ("width".equals(name2)) {
							value.x = (float) reader.nextDouble();
						} else if ("height".equals(name2)) {
							value.y = (float) reader.nextDouble();
						} else {
							reader.skipValue();
						}
					}
					reader.expect(4);

					// A ratio is kept only when both sides are nonzero; {"width": 16} alone leaves
					// windowAspectRatio null.
					if (value.x != 0 && value.y != 0) {
						this.windowAspectRatio = value;
					}
				} else {
					reader.skipValue();
				}
			} else if ("orientation".equals(name)) {
				// Values other than landscape or portrait leave orientation as it was, UNSPECIFIED
				// by default.
				final String value = reader.nextString();
				if ("landscape".equals(value)) {
					this.orientation = Orientation.LANDSCAPE;
				} else if ("portrait".equals(value)) {
					this.orientation = Orientation.PORTRAIT;
				}
			} else {
				reader.skipValue();
			}
		}
		reader.expect(4);

	}
}
