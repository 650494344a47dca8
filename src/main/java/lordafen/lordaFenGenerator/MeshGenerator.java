package lordafen.lordaFenGenerator;

import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;

import lordafen.gui.LordaFen;
import lordafen.gui.LordafenException;
import lordafen.interfaces.Constants;
import lordafen.interfaces.Generator;
import lordafen.objects.Tree;
import lordafen.objects3D.Tree3D;

/**
 * Writes the previewed tree as scene-description (POV-Ray) meshes: one mesh2 for the wood with
 * the bark image and bump map, one for the mesh leaves and one for the mesh blossoms, and a union
 * of the three. The geometry is ObjGenerator's: its vertices and faces are taken as they are and
 * only written in this format. With countBytes nothing is written and only the size is summed.
 */
public class MeshGenerator implements Constants, Generator {
	/**
	 * ObjGenerator starts the face groups of foliage, blossom, roots, trunk, ... with a "g" line
	 * each; the groups from the roots on are the wood.
	 */
	private static final int FOLIAGE = 0, BLOSSOM = 1, WOOD = 2;

	private Tree t;
	private Tree3D tree;
	private BufferedOutputStream bos;
	private Accuracy accuracy;
	private String imageType, imageName, bumpType, bumpName, bumpSize;
	private boolean countBytes;
	private LordaFen frame;
	private long numberOfBytes = 0;

	public MeshGenerator(Tree t, Tree3D tree, BufferedOutputStream bos, Accuracy accuracy, String imageType,
			String imageName, String bumpType, String bumpName, String bumpSize, boolean countBytes, LordaFen frame) {
		this.t = t;
		this.tree = tree;
		this.bos = bos;
		this.accuracy = accuracy;
		this.imageType = imageType;
		this.imageName = imageName;
		this.bumpType = bumpType;
		this.bumpName = bumpName;
		this.bumpSize = bumpSize;
		this.countBytes = countBytes;
		this.frame = frame;
	}

	public void generateMesh() throws InterruptedException, LordafenException, IOException, NumberFormatException {
		ByteArrayOutputStream obj = new ByteArrayOutputStream();
		BufferedOutputStream objStream = new BufferedOutputStream(obj);
		// The preview holds the tree turned to screen y; the scene gets it upright.
		tree.rotateTreeX(180);
		try {
			new ObjGenerator(t, tree, objStream, accuracy, false, frame).generateMesh();
		} finally {
			tree.rotateTreeX(180);
		}
		objStream.flush();

		// Vertices as written, and the faces of each group as triangles of 0-based indices.
		ArrayList vertices = new ArrayList();
		ArrayList[] groups = new ArrayList[] {new ArrayList(), new ArrayList(), new ArrayList()};
		int group = -1;
		BufferedReader reader = new BufferedReader(new InputStreamReader(new ByteArrayInputStream(obj.toByteArray())));
		for (String line = reader.readLine(); line != null; line = reader.readLine()) {
			if (line.startsWith("v ")) {
				vertices.add(line.substring(2).trim().replace(' ', ','));
			} else if (line.equals("g")) {
				group = Math.min(group + 1, WOOD);
			} else if (line.startsWith("f ")) {
				String[] f = line.substring(2).trim().split(" ");
				// A quad a b c d is the two triangles a b c and a c d.
				for (int i = 2; i < f.length; i++) {
					groups[group].add(new long[] {
						Long.parseLong(f[0]) - 1, Long.parseLong(f[i - 1]) - 1, Long.parseLong(f[i]) - 1});
				}
			}
		}
		String name = identifier(t.getName());
		StringBuffer scene = new StringBuffer("// Mesh of the tree " + t.getName() + EOL);
		String union = "";
		String[] parts = {"_FOLIAGE", "_BLOSSOM", "_WOOD"};
		for (int g = WOOD; g >= FOLIAGE; g--) {
			if (Thread.interrupted()) {
				throw new InterruptedException();
			}
			if (groups[g].size() > 0) {
				scene.append(mesh2(name + parts[g], vertices, groups[g], texture(g)));
				union += "  object { " + name + parts[g] + " }" + EOL;
			}
		}
		scene.append("#declare " + name + "_TREE = union {" + EOL + union + "}" + EOL);
		byte[] bytes = scene.toString().getBytes();
		numberOfBytes = bytes.length;
		if (!countBytes) {
			bos.write(bytes);
			bos.flush();
		} else {
			// ObjGenerator was given a stream to write to, so it ended on its saving text.
			frame.updateStatus(0, "statsDone");
		}
	}

	/** One mesh2 of the faces, with only the vertices they use, numbered anew. */
	private static String mesh2(String name, ArrayList vertices, ArrayList faces, String texture) {
		long[] index = new long[vertices.size()];
		java.util.Arrays.fill(index, -1);
		StringBuffer used = new StringBuffer();
		StringBuffer indices = new StringBuffer();
		int count = 0;
		for (int i = 0; i < faces.size(); i++) {
			long[] face = (long[]) faces.get(i);
			indices.append(i == 0 ? "    " : "," + EOL + "    ").append('<');
			for (int j = 0; j < 3; j++) {
				int v = (int) face[j];
				if (index[v] == -1) {
					index[v] = count++;
					used.append(count == 1 ? "    " : "," + EOL + "    ").append('<').append(vertices.get(v)).append('>');
				}
				indices.append(j == 0 ? "" : ",").append(index[v]);
			}
			indices.append('>');
		}
		return "#declare " + name + " = mesh2 {" + EOL
			+ "  vertex_vectors { " + count + "," + EOL + used + EOL + "  }" + EOL
			+ "  face_indices { " + faces.size() + "," + EOL + indices + EOL + "  }" + EOL
			+ texture + "}" + EOL;
	}

	/** The wood gets the bark image and bump map, leaves and blossoms their colours. */
	private String texture(int group) {
		if (group == FOLIAGE) {
			return "  texture { pigment { color rgb <" + t.getFoliage().topR1 + ", " + t.getFoliage().topG1 + ", "
				+ t.getFoliage().topB1 + "> } }" + EOL;
		}
		if (group == BLOSSOM) {
			return "  texture { pigment { color rgb <" + t.getBlossom().r + ", " + t.getBlossom().g + ", "
				+ t.getBlossom().b + "> } }" + EOL;
		}
		String texture = "  texture {" + EOL;
		if (imageName != null && imageName.trim().length() != 0) {
			texture += "    pigment { image_map { " + imageType + " \"" + imageName.trim() + "\" map_type 2 } }" + EOL;
		} else {
			texture += "    pigment { color rgb <" + t.getBark().raisedR + ", " + t.getBark().raisedG + ", "
				+ t.getBark().raisedB + "> }" + EOL;
		}
		if (bumpName != null && bumpName.trim().length() != 0) {
			texture += "    normal { bump_map { " + bumpType + " \"" + bumpName.trim() + "\" map_type 2 }"
				+ (bumpSize != null && bumpSize.trim().length() != 0 ? " bump_size " + bumpSize.trim() : "") + " }" + EOL;
		}
		return texture + "  }" + EOL;
	}

	/** The tree's name as a scene-description identifier: letters, digits and underscores. */
	private static String identifier(String name) {
		String id = (name == null ? "" : name.trim()).replaceAll("[^A-Za-z0-9_]", "_");
		return id.length() == 0 || Character.isDigit(id.charAt(0)) ? "TREE_" + id : id;
	}

	/** Divides by 1000 and truncates, as ObjGenerator does. */
	public long getNumberOfKBytes() {
		return numberOfBytes / 1000;
	}
}
