#version 120
// Bumpmap: Farbe aus TexMap (Einheit 0), Normale aus NormalMap (Einheit 1).

uniform sampler2D TexMap;
uniform sampler2D NormalMap;
uniform vec3 BaseColor;
uniform float DiffuseFactor;
uniform float SpecularFactor;

varying vec3 LichtRichtung;
varying vec3 AugenRichtung;

void main()
{
    vec3 normale = normalize(texture2D(NormalMap, gl_TexCoord[0].st).rgb * 2.0 - 1.0);
    vec3 licht = normalize(LichtRichtung);
    vec3 auge = normalize(AugenRichtung);

    vec3 farbe = texture2D(TexMap, gl_TexCoord[0].st).rgb * BaseColor;
    float diffus = DiffuseFactor * max(dot(normale, licht), 0.0);
    float glanz = SpecularFactor * pow(max(dot(reflect(-licht, normale), auge), 0.0), 16.0);

    gl_FragColor = vec4(farbe * (1.0 - DiffuseFactor + diffus) + vec3(glanz), 1.0);
}
